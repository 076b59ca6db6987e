/*
 * Builds the subscription screen state from stored payload streams and starts a remote refresh
 * keyed by the contract number. createScreenData subscribes to three flows. General payloads set
 * balance and bonuses, while the tm and sub-tm flows each refill their own list and then call
 * createFinalList, which merges them into the shared screenModel. Every change pushes that same
 * screenModel instance to screenLd on the main thread. updateRemoteData sets the contract and
 * fires three repository requests together, and the zipped result is only logged.
 */
package com.pelratra.v2.ui.subscribes

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.repository.content.requests.currentsubtminfo.CurrentSubTmInfoRes
import com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload
import com.pelratra.v2.repository.content.requests.currenttminfo.CurrentTmInfoRes
import com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload
import com.pelratra.v2.repository.content.requests.generalinfo.GeneralInfoRes
import com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload
import com.pelratra.v2.ui.common.BaseViewModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

private const val TAG = "SubscribesViewModel"

class SubscribesViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Latest items from the tm and sub-tm flows, held apart so either flow can refresh without
     * losing the other's items.
     */
    private val mainCanals = mutableListOf<SubscribesAdapter.Item>()
    private val subCanals = mutableListOf<SubscribesAdapter.Item>()
    /**
     * One mutable instance shared by all callbacks and posted to screenLd each time, so observers
     * always receive this same object.
     */
    private val screenModel = ScreenModel()

    val screenLd = MutableLiveData<ScreenModel>()

    fun updateRemoteData() {
        // Uses the first login entry's contractNumber and zips the three contract requests, so a
        // success log happens only once all three have answered. An empty login list makes it[0]
        // throw, which reaches the error callback.
        cd.add(repository.flowLoginInfo()
            .toObservable()
            .flatMap {
                val info = it[0]
                screenModel.contract = info.contractNumber
                val contract = info.contractNumber
                return@flatMap Observable.zip(
                    repository.generalInfo(contract),
                    repository.getCurrentTmInfo(contract),
                    repository.getCurrentSubTmInfo(contract),
                    Function3 { generalInfo: GeneralInfoRes,
                                tmInfo: CurrentTmInfoRes,
                                subCanalInfo: CurrentSubTmInfoRes ->
                        return@Function3 true
                    }
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.d(TAG, "updateRemoteData: onComplite")
                },
                { e ->
                    Log.d(TAG, "updateRemoteData error: ${e.message}", e)
                }
            ))
    }

    fun createScreenData() {
        // Cleared up front because the flows below rebuild the items as they emit.
        screenModel.items.clear()
        cd.add(repository.flowGeneralPayloads()
            .flatMap {
                // keep the first payload, drop the rest from storage
                if (it.isEmpty()) return@flatMap Flowable.empty<GeneralPayload>()
                // Keeps the first payload and deletes the rest: for a stored list [A, B, C], A is
                // emitted and [B, C] go to removeGeneralPayloads. The cast changes the emitted
                // list itself. An empty list emits nothing, so balance and bonuses keep their last
                // values.
                val payload = it[0]
                val list = it as MutableList<GeneralPayload>
                list.remove(payload)
                repository.removeGeneralPayloads(list)
                return@flatMap Flowable.just(payload)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.d(TAG, "flowGeneralPayloads $it")
                    // Joined with a colon, so 12.5 and USD give "12.5:USD".
                    screenModel.balance = "${it?.currentBalance}:${it?.currency}"
                    screenModel.bonuses = "${it?.bonusAmount}"
                    screenLd.value = screenModel
                },
                { e ->
                    Log.d(TAG, "flowGeneralPayloads errror: ${e.message}", e)
                }
            ))
        cd.add(repository.flowTmPayloads()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.d(TAG, "flowTmPayloads $it")
                    // Cleared before mapping so each emission replaces the earlier items instead
                    // of adding to them.
                    mainCanals.clear()
                    it.mapTo(mainCanals) { item ->
                        SubscribesAdapter.Item(1).apply {
                            name = item.name
                            status = item.status
                            // Cost and units are joined with no space, so cost 10 and units "d"
                            // give "10d".
                            balance = item.cost.toString() + item.units
                            id = item.tmCode
                        }
                    }
                    createFinalList()
                },
                { e ->
                    Log.d(TAG, "flowTmPayloads errror: ${e.message}", e)
                }
            ))
        cd.add(repository.flowSubTmPayloads()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.d(TAG, "flowSubTmPayloads $it")
                    // An empty emission leaves subCanals empty, so createFinalList leaves out both
                    // the Item(2) and the sub items.
                    subCanals.clear()
                    if (it.isNotEmpty()) {
                        screenModel.items.add(SubscribesAdapter.Item(2))
                        it.mapTo(subCanals) { item ->
                            SubscribesAdapter.Item(1).apply {
                                name = item.name
                                status = item.status
                                balance = item.cost.toString() + item.units
                                id = item.subTmCode
                            }
                        }
                    }
                    createFinalList()
                },
                { e ->
                    Log.d(TAG, "flowSubTmPayloads errror: ${e.message}", e)
                }
            ))
    }

    /**
     * Rebuilds items as the main items, then an Item(2) and the sub items only when sub items
     * exist. Three main and two sub items give 6 entries, while three main and no sub give 3. Sets
     * screenLd.value directly, so it must run on the main thread.
     */
    private fun createFinalList() {
        val list = mutableListOf<SubscribesAdapter.Item>()
        list.addAll(mainCanals)
        if (subCanals.isNotEmpty()) {
            list.add(SubscribesAdapter.Item(2))
            list.addAll(subCanals)
        }
        screenModel.items.clear()
        screenModel.items.addAll(list)
        screenLd.value = screenModel
    }


    /**
     * Does the same merge in one synchronous step from three ready lists: keeps the first general
     * payload and removes the rest from storage, then maps both plan lists. It returns the shared
     * screenModel without posting it to screenLd.
     */
    private fun convert(
        t2: List<GeneralPayload>,
        t3: List<TmPayload>,
        t4: List<SubTmPayload>
    ): ScreenModel {
        if (t2.isNotEmpty()) {
            val payload = t2[0]
            val payloads = t2 as MutableList<GeneralPayload>
            payloads.remove(payload)
            repository.removeGeneralPayloads(payloads)
            screenModel.balance = "${payload.currentBalance}:${payload.currency}"
            screenModel.bonuses = "${payload.bonusAmount}"
        }

        val mainCanalList = mutableListOf<SubscribesAdapter.Item>()
        t3.mapTo(mainCanalList) {
            SubscribesAdapter.Item(1).apply {
                name = it.name
                status = it.status
                balance = it.cost.toString() + it.units
                id = it.tmCode
            }
        }

        val subCanalsList = mutableListOf<SubscribesAdapter.Item>()
        t4.mapTo(subCanalsList) {
            SubscribesAdapter.Item(1).apply {
                name = it.name
                status = it.status
                balance = it.cost.toString() + it.units
                id = it.subTmCode
            }
        }

        val list = mutableListOf<SubscribesAdapter.Item>()
        list.addAll(mainCanalList)
        if (subCanalsList.isNotEmpty()) {
            list.add(SubscribesAdapter.Item(2))
            list.addAll(subCanalsList)
        }

        screenModel.items.clear()
        screenModel.items.addAll(list)
        return screenModel
    }

}
