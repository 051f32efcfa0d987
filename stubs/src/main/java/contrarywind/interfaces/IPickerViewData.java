// Stand-in for the wheel library's (Android-PickerView, not on Maven Central) item interface: an
// item that gives the wheel its own text.
package contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
