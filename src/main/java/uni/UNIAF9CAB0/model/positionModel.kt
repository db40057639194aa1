/*
 * Holds only a label, left empty when the JSON lacks one.
 */
package uni.UNIAF9CAB0.model

/** An industry of assets/job_list.json (read by fastjson, which wants a no-argument constructor). */
class positionModel {
    var label: String = ""
}
