/*
 * An empty model class with no fields, carried by AttributeViewModel's LiveData.
 */
package app.belbetra.android.network.models

class AttributeValues
