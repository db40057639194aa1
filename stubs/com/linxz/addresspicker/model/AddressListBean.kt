// Stand-in for the region picker (com.linxz.addresspicker), which is not served: one region.
package com.linxz.addresspicker.model

import java.io.Serializable

class AddressListBean(val id: Int = 0, val name: String = "", val children: List<AddressListBean> = emptyList()) : Serializable
