/*
 * Exception with a fixed message that marks a crash report the user started.
 */
package il.co.talnonex.app1824.ui.navigation

class UserInitiativeReport : Exception("Crash Report initiated by user")
