/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package app.belbetra.android.ui.interfaces

interface GalleryInterface {
}
