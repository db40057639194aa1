// Interim: holds the place of model/dialogItemModel.kt (issue 8), which setActivity names, until
// that file joins the build; then this file is deleted.
package uni.UNIAF9CAB0.model

class dialogItemModel
