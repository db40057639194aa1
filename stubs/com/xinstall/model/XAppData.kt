// Stand-in for the install-attribution SDK (com.xinstall): the data an install link carries.
package com.xinstall.model

class XAppData(val extraData: Map<String, String> = emptyMap())
