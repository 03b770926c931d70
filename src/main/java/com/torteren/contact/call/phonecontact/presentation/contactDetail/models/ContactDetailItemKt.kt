package com.torteren.contact.call.phonecontact.presentation.contactDetail.models
