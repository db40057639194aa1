/*
 * Holds the personal-info form plus two picker adapters, built once per instance and marked
 * transient so serializers honoring that skip them.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.adapter.listDialogAdapter

/**
 * The personal-info form. user_sex -1 and degree 0 mean not chosen yet. The pickers' options
 * ride along and are not sent.
 */
class editUserDataBean(
    var user_head_portrait: String = "",
    var user_name: String = "",
    var user_email: String = "",
    var phone: String? = "",
    var user_sex: Int = -1,
    var birth_date: String? = "",
    var degree: Int? = 0,
    var work_date: String = "",
) {
    /**
     * Sex options carry values 1 and 2, matching user_sex.
     */
    @Transient
    val sexAdapter2 = listDialogAdapter(mutableListOf(dialogItemModel("男", 1), dialogItemModel("女", 2)))

    /**
     * Values are list position plus one, so 初中及以下 is 1 and 博士 is 7.
     */
    @Transient
    val educationAdapter = listDialogAdapter(
        listOf("初中及以下", "中专/中技", "高中", "大专", "本科", "硕士", "博士")
            .mapIndexed { i, title -> dialogItemModel(title, i + 1) }.toMutableList()
    )
}
