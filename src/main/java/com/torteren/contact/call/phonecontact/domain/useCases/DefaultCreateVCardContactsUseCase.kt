/*
 * Turns each contact into a vCard with name parts, formatted name, phones, emails, company, job
 * title and websites, then writes all cards to the given stream as version 3.0 in one call. The
 * work runs on the caller's thread, and the callback is called once after the try block, with
 * failure when building or writing throws an Exception.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import android.content.Context
import android.util.Log
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.useCases.CreateVCardContactsUseCase.ExportResult
import ezvcard.Ezvcard
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.property.Organization
import ezvcard.property.StructuredName
import ezvcard.property.Telephone
import ezvcard.property.Title
import java.io.OutputStream
import java.util.ArrayList

class DefaultCreateVCardContactsUseCase : CreateVCardContactsUseCase {
    override fun exportContacts(
        context: Context,
        contacts: List<Contact>,
        outputStream: OutputStream,
        callback: (ExportResult) -> Unit
    )  {
        // Starts as success and is switched to failure only in the catch block.
        var result = CreateVCardContactsUseCase.ExportResult.EXPORT_OK
        try {
            // Sized to the contact count, one card per contact in input order.
            val vcards = ArrayList<VCard>(contacts.size)

            contacts.forEach { contact ->
                val vCard = VCard()

                val structuredName = StructuredName()
                // Name parts are added without a blank check, unlike company and job title below.
                structuredName.prefixes.add(contact.namePrefix)
                structuredName.given = contact.firstName
                structuredName.additionalNames.add(contact.middleName)
                structuredName.family = contact.surName
                structuredName.suffixes.add(contact.nameSuffix)
                vCard.structuredName = structuredName
                vCard.setFormattedName(contact.getContactFullName())

                contact.contactPhoneNumbers.forEach {
                    val phoneNumber = Telephone(it.value)
                    // Each type label comes from a string resource through the context, so the
                    // written type follows the app's current resource language.
                    phoneNumber.parameters.addType(context.getString(it.type.phoneNumberTypeTitleResource))
                    vCard.addTelephoneNumber(phoneNumber)
                }

                contact.contactEmail.forEach {
                    val email = ezvcard.property.Email(it.value)
                    email.parameters.addType(context.getString(it.type.emailTypeTitleResource))
                    vCard.addEmail(email)
                }

                // Blank company and job title are skipped, so the card gets no empty organization
                // or title property.
                if(contact.company.isNotBlank()){
                    val organization = Organization()
                    organization.values.add(contact.company)
                    vCard.organization = organization
                }

                if(contact.jobTitle.isNotBlank()){
                    vCard.titles.add(Title(contact.jobTitle))
                }

                contact.websites.forEach {
                    vCard.addUrl(it)
                }

                vcards.add(vCard)
            }

            // Written only after every card is built, so an exception while building any contact
            // writes nothing to the stream.
            Ezvcard.write(vcards).version(VCardVersion.V3_0).go(outputStream)

        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("ExportContacts", "error: $ex")
            result = CreateVCardContactsUseCase.ExportResult.EXPORT_FAIL
        }

        // Reached both after success and after a caught exception.
        callback(result)
    }
}
