/*
 * Shows the About Us screen as a FragmentBase subclass by filling its overridden hooks:
 * setViewBinding inflates the layout, bindObjects sets the toolbar title and shows its back
 * button, and bindListener pops the navigation back stack when that button is tapped, while
 * bindObservers is left empty.
 */
package com.torteren.contact.call.phonecontact.presentation.aboutUs

import android.view.View
import androidx.navigation.fragment.findNavController
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.databinding.FragmentAboutUsBinding
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase

class AboutUsFragment : FragmentBase<FragmentAboutUsBinding>() {

    override fun setViewBinding(): FragmentAboutUsBinding {
        return FragmentAboutUsBinding.inflate(layoutInflater)
    }

    override fun bindObjects() {
        binding.aboutUsToolbar.tvToolbarTitle.text = getString(R.string.about_us_new)
        binding.aboutUsToolbar.btnToolbarBack.visibility = View.VISIBLE
    }

    override fun bindListener() {
        binding.aboutUsToolbar.btnToolbarBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun bindObservers() {

    }
}
