package com.torteren.contact.call.phonecontact.domain.models
