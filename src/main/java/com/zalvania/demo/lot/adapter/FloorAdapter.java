/*
 * RecyclerView adapter for a list of floors. It keeps its own copy of the list and tracks
 * selection through each FloorInfo's selected flag. The selection methods set those flags and
 * refresh the whole list, and each bound holder copies its flag onto the row's selected state.
 * Item clicks go to a single listener, which receives the holder; the bound FloorInfo can be read
 * from it.
 */
package com.zalvania.demo.lot.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvania.demo.lot.R;
import com.zalvania.demo.lot.entity.FloorInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter<FloorViewHolder> {
    /**
     * The list belongs to the adapter, but the FloorInfo objects in it are shared with the caller.
     */
    private List<FloorInfo> floorList = new LinkedList<>();
    private Context context;
    private OnClickListener onClickListener;

    public FloorAdapter(Context context, List<FloorInfo> floors) {
        this.context = context;
        if (floors != null) {
            floorList.addAll(floors);
        }
    }

    @NonNull
    @Override
    public FloorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final FloorViewHolder holder = new FloorViewHolder(LayoutInflater.from(context).inflate(R.layout.bb_item_floor, parent, false));
        // The listener is attached once per created holder and passes that holder along, so after
        // recycling it refers to whatever floor was bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FloorViewHolder holder, int position) {
        holder.bind(floorList.get(position));
    }

    @Override
    public int getItemCount() {
        return floorList.size();
    }

    public void setFloors(List<FloorInfo> floors) {
        floorList.clear();
        if (floors != null) {
            floorList.addAll(floors);
        }
        notifyDataSetChanged();
    }

    public List<FloorInfo> getFloors() {
        // Returns a new list on each call; the FloorInfo elements are the same objects the adapter
        // holds.
        return new ArrayList<>(floorList);
    }

    public void selectFloor(int index) {
        // Negative indexes are ignored. An index equal to the size passes this check, and the loop
        // then leaves every floor unselected.
        if (index < 0 || index > floorList.size()) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            // getFloors copies only the list, so setting the flag still reaches the adapter's own
            // floors.
            getFloors().get(i).setSelected(index == i);
        }
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        // Returns the first selected position, or -1 when no floor is selected.
        for (int i = 0; i < floorList.size(); i++) {
            if (floorList.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public void selectFloorByNumber(int number) {
        for (FloorInfo fi: floorList) {
            // Matches on the floor number from getInfo; every floor with that number becomes
            // selected.
            if (fi.getInfo().getFloorNumber() == number) {
                fi.setSelected(true);
            } else {
                fi.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null when no floor is selected.
     */
    public FloorInfo getSelectFloor() {
        for (FloorInfo floorInfo : floorList) {
            if (floorInfo.isSelected()) {
                return floorInfo;
            }
        }
        return null;
    }

    public interface OnClickListener {
        void onClick(FloorViewHolder holder);
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
