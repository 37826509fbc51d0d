/*
 * Holds the gift screen's form state: one LiveData per field and toggle, plus the derived valid
 * and clearEnabled flags. valid starts false; every other value starts null, and the screen's null
 * checks skip them until it fills them.
 */
package il.co.talnonex.app1824.ui.components.gifts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GiftEditViewModel : ViewModel() {
    val valid: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    val receiverName: MutableLiveData<String> by lazy { MutableLiveData() }
    val senderName: MutableLiveData<String> by lazy { MutableLiveData() }
    val message: MutableLiveData<String> by lazy { MutableLiveData() }

    val phone: MutableLiveData<String> by lazy { MutableLiveData() }
    val phoneEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val email: MutableLiveData<String> by lazy { MutableLiveData() }
    val emailEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val clearEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData() }
}
