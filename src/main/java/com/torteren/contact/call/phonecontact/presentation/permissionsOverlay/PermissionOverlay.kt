/*
 * A full-screen overlay activity that shows its layout with system bar insets applied and closes
 * itself on any tap.
 */
package com.torteren.contact.call.phonecontact.presentation.permissionsOverlay

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torteren.contact.call.phonecontact.databinding.ActivityPermisionOverlayBinding
import com.torteren.contact.call.phonecontact.presentation.commons.utils.setSystemBarsInset

class PermissionOverlay : AppCompatActivity() {
    private lateinit var binding: ActivityPermisionOverlayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermisionOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindObjects()
        setInsets()
    }

    private fun bindObjects(){
        // A tap anywhere on the overlay layout finishes the activity.
        binding.layoutOverlay.setOnClickListener {
            finish()
        }
    }

    fun setInsets() {
        //Insets
        val rootView = binding.root
        setSystemBarsInset(rootView)
    }
}
