// Stand-in for Cling's content directory Item: App.kt only keeps a list of them.
package org.fourthline.cling.support.model.item

class Item
