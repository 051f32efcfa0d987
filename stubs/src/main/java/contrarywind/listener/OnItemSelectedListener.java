// Stand-in for the wheel library's (Android-PickerView, not on Maven Central) selection callback
// of a WheelView: called with the index the wheel settles on after the user moves it.
package contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
