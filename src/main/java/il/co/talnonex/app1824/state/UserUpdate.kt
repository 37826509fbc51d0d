/*
 * Declares an empty class with no members, state or behavior.
 */
package il.co.talnonex.app1824.state

class UserUpdate
