package commonhelpers

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.Data
import commonmodels.SimpleContact

/**
 * Reads a cursor of the contacts provider's event rows (contact id, display name, start date and
 * event type) into one [SimpleContact] per contact, in cursor order, and closes it. A null cursor
 * gives no contacts.
 */
object ContactsParser {
    fun getSimpleContacts(context: Context, cursor: Cursor?): ArrayList<SimpleContact> {
        val contacts = LinkedHashMap<Int, SimpleContact>()
        cursor?.use {
            while (it.moveToNext()) {
                val date = it.getString(it.getColumnIndexOrThrow(Event.START_DATE)) ?: continue
                val id = it.getInt(it.getColumnIndexOrThrow(Data.CONTACT_ID))
                val contact = contacts.getOrPut(id) {
                    SimpleContact(id, it.getString(it.getColumnIndexOrThrow(Data.DISPLAY_NAME)) ?: "")
                }
                when (it.getInt(it.getColumnIndexOrThrow(Event.TYPE))) {
                    Event.TYPE_BIRTHDAY -> contact.birthdays.add(date)
                    Event.TYPE_ANNIVERSARY -> contact.anniversaries.add(date)
                }
            }
        }
        return ArrayList(contacts.values)
    }

    /** The holidays page's name for [getSimpleContacts]. */
    fun read(context: Context, cursor: Cursor?) = getSimpleContacts(context, cursor)
}
