// Stand-in for the picker library's listener: OnPickerClick when the last level is picked,
// OnPickerConfirmClick when the confirm button is pressed.
package com.youth.picker.listener;

import com.youth.picker.entity.PickerData;

public interface OnPickerClickListener {

    void OnPickerClick(PickerData pickerData);

    void OnPickerConfirmClick(PickerData pickerData);
}
