package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.ViewModel

class dataViewModel : ViewModel()
