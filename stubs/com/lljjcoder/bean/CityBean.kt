// Stand-in for CityPicker's data (com.lljjcoder), which is not served: a city.
package com.lljjcoder.bean

class CityBean(var id: String = "", var name: String = "")
