/*
 * Gives ItemInfoCall a second name; both names denote one class.
 */
package com.torteren.contact.call.phonecontact.presentation.afterCall.home.models

typealias ItemInfoCalls = ItemInfoCall
