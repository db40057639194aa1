package uni.UNIAF9CAB0.base

import com.wsg.base.fragment.BaseFragment

/** The app's tab fragments. */
abstract class MyBaseFragment : BaseFragment()
