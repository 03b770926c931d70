/*
 * Supplies the fragments for the after-call tab pager, with one page per TabType entry. HOME and
 * MORE_OPTIONS pages are built by class name from the session's navigation configuration through
 * the activity's FragmentFactory. Each gets the contact id and phone number as arguments. MESSAGE
 * and REMINDERS use the built-in fragments. If creating a configured fragment throws, the page
 * falls back to ACEmptyFragment so the pager still gets a page.
 */
package com.milavia.aftercall.presentation.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import com.milavia.aftercall.presentation.commons.models.TabType
import com.milavia.aftercall.presentation.emptyData.ACEmptyFragment
import com.milavia.aftercall.presentation.messages.ACMessageFragment
import com.milavia.aftercall.presentation.moreOptions.ACMoreOptionsFragment
import com.milavia.aftercall.presentation.reminders.ACReminderFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ACMainTabsAdapter(
    private var fragmentActivity: FragmentActivity,
    private var contactId: Int?,
    private var phoneNumber: String?
) : FragmentStateAdapter(fragmentActivity),
    KoinComponent {
    /**
     * Both dependencies come from Koin when first used, so Koin must be started before a page is
     * created.
     */
    private val logger by inject<ACLogger>()
    private val sessionConfiguration: ACSessionConfiguration by inject()

    /**
     * The page count follows the enum size, so every TabType position should match a branch below,
     * or that page gets the else branch.
     */
    override fun getItemCount(): Int = TabType.entries.size

    /**
     * Positions are matched against each TabType's position value, not its ordinal, so the order
     * of pages depends on those values.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // HOME has no built-in fragment, so an empty or unloadable configured class name ends
            // in the catch and shows ACEmptyFragment.
            TabType.HOME.position -> {
                try {
                    // The class is loaded with the activity's class loader, so the name must be a
                    // fully qualified Fragment subclass visible to the app.
                    fragmentActivity.supportFragmentManager
                        .fragmentFactory
                        .instantiate(
                            fragmentActivity.classLoader,
                            getFragmentName(position)
                        )
                        .apply {
                            val bundle = Bundle().apply {
                                // A null contact id is stored as -1 because a Bundle int cannot
                                // hold null; readers must treat -1 as "no contact".
                                putInt(
                                    "AC_EXTRA_CONTACT_ID",
                                    contactId ?: -1
                                )
                                putString(
                                    "AC_EXTRA_PHONE_NUMBER",
                                    phoneNumber
                                )
                                logger.logDebug(
                                    """
                                        navigate to ContactDetail startActivity {
                                            tabPosition: $position,
                                            bundleInt: AC_EXTRA_CONTACT_ID = $contactId,
                                            bundleString: AC_EXTRA_PHONE_NUMBER = $phoneNumber
                                        }
                                    """.trimIndent(),
                                    getTagName()
                                )
                            }
                            // Arguments are set right after creation, before the pager adds the
                            // fragment, as fragment arguments require.
                            this.arguments = bundle
                        }
                } catch (e: Exception) {
                    // Any exception while loading or configuring the fragment is caught here, so a
                    // bad configuration degrades to an empty page instead of crashing the pager.
                    logger.logWarning(
                        "ERROR loading tab $position fragment from app ${e.printStackTrace()}",
                        getTagName()
                    )
                    return ACEmptyFragment()
                }
            }

            TabType.MORE_OPTIONS.position -> {
                try {
                    // An empty configured name, for example with no navigationConfiguration,
                    // selects the built-in ACMoreOptionsFragment; a non-empty name loads the host
                    // app's fragment instead.
                    val moreTabFragment: Fragment =
                        if (getFragmentName(position)
                                .isEmpty()
                        ) {
                            ACMoreOptionsFragment()
                        } else {
                            fragmentActivity
                                .supportFragmentManager
                                .fragmentFactory
                                .instantiate(
                                    fragmentActivity
                                        .classLoader,
                                    getFragmentName(position)
                                )
                        }

                    // Both the built-in and configured fragments get the same contact id and phone
                    // number arguments as HOME.
                    moreTabFragment.apply {
                        val bundle = Bundle().apply {
                            putInt("AC_EXTRA_CONTACT_ID", contactId ?: -1)
                            putString("AC_EXTRA_PHONE_NUMBER", phoneNumber)
                            logger.logDebug(
                                """
                                        navigate to ContactDetail startActivity {
                                            tabPosition: $position,
                                            bundleInt: AC_EXTRA_CONTACT_ID = $contactId,
                                            bundleString: AC_EXTRA_PHONE_NUMBER = $phoneNumber
                                        }
                                    """.trimIndent(),
                                getTagName()
                            )
                        }
                        arguments = bundle
                    }
                } catch (e: Exception) {
                    logger.logWarning(
                        "ERROR loading tab $position fragment from app ${e.printStackTrace()}",
                        getTagName()
                    )
                    return ACEmptyFragment()
                }
            }

            TabType.MESSAGE.position -> {
                ACMessageFragment()
            }

            TabType.REMINDERS.position -> {
                ACReminderFragment()
            }

            else -> {
                // Any position that no TabType branch matches gets an empty page instead of an
                // exception.
                ACEmptyFragment()
            }
        }
    }

    /**
     * Only HOME and MORE_OPTIONS can be replaced by configuration; every other position, and a
     * missing configuration, gives an empty name.
     */
    private fun getFragmentName(position: Int): String {
        return when (position) {
            TabType.HOME.position -> {
                sessionConfiguration.navigationConfiguration
                    ?.afterCallTabHomeFragmentName ?: ""
            }

            TabType.MORE_OPTIONS.position -> {
                sessionConfiguration.navigationConfiguration
                    ?.afterCallTabMoreOptionsFragmentName ?: ""
            }

            else -> {
                ""
            }
        }
    }
}
