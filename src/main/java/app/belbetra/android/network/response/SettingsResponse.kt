/*
 * A Gson target for the settings JSON, where keys must match field names exactly and any absent
 * key leaves its field null.
 */
package app.belbetra.android.network.response

class SettingsResponse(val general1: General?) {
    class General(val login_settings: LoginSettings?)
    class LoginSettings(val guest_browsing_allowed_bool: Int?)
}
