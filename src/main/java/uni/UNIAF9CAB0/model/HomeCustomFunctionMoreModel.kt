/*
 * Holds a list of home modules, each a FunctionBean of three strings defaulting to empty.
 */
package uni.UNIAF9CAB0.model

/** The recruiter's home modules (function/user/common): each with its type, name and icon. */
class HomeCustomFunctionMoreModel(var list: MutableList<FunctionBean> = mutableListOf()) {
    class FunctionBean(var functionType: String = "", var functionName: String = "", var functionIcon: String = "")
}
