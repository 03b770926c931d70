/*
 * Placeholder fragment whose layout comes from the base class's binding hook. When bound, it only
 * logs a warning that the host app should supply its own fragment. It registers no listeners or
 * observers.
 */
package com.milavia.aftercall.presentation.emptyData

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.databinding.AcFragmentEmptyBinding
import com.milavia.aftercall.presentation.commons.ACFragmentBase
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import org.koin.android.ext.android.inject

class ACEmptyFragment : ACFragmentBase<AcFragmentEmptyBinding>() {

    /**
     * Resolved lazily from Koin on first use.
     */
    private val logger by inject<ACLogger>()

    override fun setViewBinding(): AcFragmentEmptyBinding =
        AcFragmentEmptyBinding.inflate(layoutInflater)

    override fun bindObjects() {
        logger.logWarning(
            "AfterCall showing empty data fragment, app need to provide fragment for show here",
            getTagName()
        )
    }

    override fun bindListener() {}

    override fun bindObservers() {}
}
