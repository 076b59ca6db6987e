package com.pelratra.v2.ui.epg

import kotlin.jvm.functions.Function0

class AllChannelsLoader(private val viewModel: EpgViewModel, private val getChannelsArgs: EpgViewModel.GetChannelsArgs) : Function0<Unit> {

    override fun invoke() = loadAllChannels()

    fun loadAllChannels() {
        getChannelsArgs.result = viewModel.apiInterActor.allChannels

        viewModel._listChannels.postValue(getChannelsArgs)
        viewModel.hideLoader()

        // Channels reload on every call, but EPG info is requested only on the first one.
        if(!viewModel.epgLoaded) {
            viewModel.getEpgChannelsInfo()
            viewModel.epgLoaded = true
        }
    }
}
