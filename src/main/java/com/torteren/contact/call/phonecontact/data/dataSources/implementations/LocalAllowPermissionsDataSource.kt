package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.data.commons.JsonReader
import com.torteren.contact.call.phonecontact.data.dataSources.AllowPermissionsDataSource
import com.torteren.contact.call.phonecontact.domain.models.AppPermission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalAllowPermissionsDataSource(
    private val jsonReader: JsonReader
) : AllowPermissionsDataSource {

 // Emits the permissions parsed from the bundled JSON, or an empty list if loading fails.
 // The flow is cold, so every collector re-reads and re-parses the raw resource; nothing is
 // cached between collections.
 override val appPermissions : Flow<List<AppPermission>> = flow {
     // Each collection emits exactly one list, whether parsing succeeds or fails.
     val permissions: List<AppPermission> = try {
         jsonReader.loadAndParseJson(
             R.raw.allowpermissions,
             Array<AppPermission>::class.java
         ).toList().toMutableList()
     } catch (_: Exception) {
         emptyList()
     }
     emit(permissions)
 }
}
