/*
 * Supplies a DialViewModel to Koin without resolving anything.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel

import com.torteren.contact.call.phonecontact.presentation.dial.DialViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches the Koin definition function type.
 */
class DialViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each call returns a fresh DialViewModel and never reads the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = DialViewModel()
}
