// Stand-in for the wheel library's (Android-PickerView, not on Maven Central) item source of a
// WheelView.
package contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
