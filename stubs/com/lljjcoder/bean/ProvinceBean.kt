// Stand-in for CityPicker's data (com.lljjcoder), which is not served: a province and its cities.
package com.lljjcoder.bean

class ProvinceBean(var id: String = "", var name: String = "", var cityList: MutableList<CityBean> = mutableListOf())
