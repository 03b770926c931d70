/*
 * Checks the vCard export. exportContacts writes each contact as one card to the given stream and
 * reports the outcome through a callback. The output is parsed back with ez-vcard, so the
 * assertions test the card fields rather than the exact text.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.Email
import com.torteren.contact.call.phonecontact.domain.models.EmailType
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumberType
import com.torteren.contact.call.phonecontact.domain.useCases.CreateVCardContactsUseCase.ExportResult
import com.torteren.contact.call.phonecontact.testing.AppTest
import ezvcard.Ezvcard
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get

/** The vCard 3.0 file that sharing contacts hands to other apps. */
class CreateVCardContactsUseCaseTest : AppTest() {

    /**
     * Resolved from Koin on every read.
     */
    private val useCase get() = get<CreateVCardContactsUseCase>(CreateVCardContactsUseCase::class.java)

    @Test fun eachContactBecomesACardWithItsNamesNumbersEmailsCompanyJobTitleAndWebsites() {
        val out = ByteArrayOutputStream()
        var result: ExportResult? = null
        // The callback stores the result, and the assert right after the call needs it to have
        // been called before exportContacts returns.
        useCase.exportContacts(app, listOf(
            Contact(namePrefix = "Dr", firstName = "Ana", middleName = "Maria", surName = "Lopez", nameSuffix = "Jr",
                company = "Acme", jobPosition = "Sales", jobTitle = "Engineer", websites = listOf("example.com"),
                contactPhoneNumbers = listOf(PhoneNumber("5551234", PhoneNumberType.MOBILE)),
                contactEmail = listOf(Email("ana@example.com", EmailType.entries.first()))),
            Contact(firstName = "Bob", contactPhoneNumbers = listOf(PhoneNumber("5557777")))), out) { result = it }

        assertEquals(ExportResult.EXPORT_OK, result)
        // The cards come back in the order the contacts were given.
        val (ana, bob) = Ezvcard.parse(out.toString()).all()
        assertEquals("3.0", ana.version.version)
        ana.structuredName.let { assertEquals(listOf("Dr", "Ana", "Maria", "Lopez", "Jr"), listOf(it.prefixes[0], it.given, it.additionalNames[0], it.family, it.suffixes[0])) }
        // The formatted name holds only the first name and the surname, without prefix, middle
        // name or suffix.
        assertEquals("Ana Lopez", ana.formattedName.value)
        assertEquals("5551234" to "mobile", ana.telephoneNumbers[0].text to ana.telephoneNumbers[0].types[0].value.lowercase())
        assertEquals("ana@example.com", ana.emails[0].value)
        // Only the company goes into the organization; the job position does not appear there.
        assertEquals(listOf("Acme"), ana.organization.values)
        // The title comes from jobTitle, not from jobPosition.
        assertEquals(listOf("Engineer"), ana.titles.map { it.value })
        assertEquals(listOf("example.com"), ana.urls.map { it.value })
        // A contact with just a first name still gets a formatted name and its number.
        assertEquals("Bob" to "5557777", bob.formattedName.value to bob.telephoneNumbers[0].text)
    }

    @Test fun aFileThatCannotBeWrittenIsReportedAsFailed() {
        // Every write throws, so the first byte written fails.
        val broken = object : OutputStream() { override fun write(b: Int) = throw IOException("disk full") }
        var result: ExportResult? = null
        useCase.exportContacts(app, listOf(Contact(firstName = "Ana")), broken) { result = it }
        // The IOException reaches the callback as a failure instead of being thrown to the caller.
        assertEquals(ExportResult.EXPORT_FAIL, result)
    }
}
