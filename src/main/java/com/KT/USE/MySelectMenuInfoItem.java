/*
 * Holds one menu label, which is set once when the item is constructed.
 */
package com.KT.USE;

class MySelectMenuInfoItem {

    String Name;

    MySelectMenuInfoItem(String aName) {
        Name = aName;
    }    
    
}
