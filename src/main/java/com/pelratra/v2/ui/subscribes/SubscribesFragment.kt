/*
 * Shows the subscription screen, with contract, balance and bonus text plus a RecyclerView of
 * subscribe items, all filled from the view model's screenLd. The view model builds its local data
 * in onCreate and starts a remote refresh on every onResume. In onActivityCreated, initUi must run
 * before initObservers because the observer writes into the adapter.
 */
package com.pelratra.v2.ui.subscribes

import com.pelratra.v2.utils.lifecycleActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.voliatv.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SubscribesFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var adapter: SubscribesAdapter

    /**
     * Lazy, so the factory is read on first use; that first use is createScreenData in onCreate,
     * after injection has set viewModelFactory.
     */
    private val viewModel: SubscribesViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SubscribesViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before createScreenData, or the lazy viewModel would read the unset lateinit
        // factory and throw.
        AndroidSupportInjection.inject(this)
        viewModel.createScreenData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.subscribes_fragment, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUi()
        initObservers()
    }

    private fun initObservers() {
        // Tied to viewLifecycleOwner so the observer goes away with the view; each emission
        // rewrites all three text fields and replaces the adapter data.
        viewModel.screenLd.observe(viewLifecycleOwner, Observer { data ->
            requireView().findViewById<TextView>(R.id.sfContractValueTv).text = data.contract
            requireView().findViewById<TextView>(R.id.sfBalanceValueTv).text = data.balance
            requireView().findViewById<TextView>(R.id.sfBonusesValueTv).text = data.bonuses
            adapter.setData(data.items)
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen starts a new remote fetch.
        viewModel.updateRemoteData()
    }

    private fun initUi() {
        adapter = SubscribesAdapter(
            object : SubscribesAdapter.SubscribeAction {
                override fun onClick(item: SubscribesAdapter.Item) {

                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.sfSubscribesRv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.sfSubscribesRv).layoutManager =
            LinearLayoutManager(context)
        // Replaces the whole fragmentContainer and keeps this screen on the back stack; when
        // lifecycleActivity or its manager is null, the safe calls skip the transaction.
        requireView().findViewById<TextView>(R.id.sfAddPackegeTv).setOnClickListener {
            lifecycleActivity?.supportFragmentManager?.beginTransaction()
                ?.replace(
                    R.id.fragmentContainer,
                    SubscribeWebViewDialogFragment.newInstance()
                )
                ?.addToBackStack(null)?.commit()
        }
    }

    companion object {
        fun newInstance() = SubscribesFragment()
    }

}
