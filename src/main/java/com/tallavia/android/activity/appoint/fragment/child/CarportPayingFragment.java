package com.tallavia.android.activity.appoint.fragment.child;

/**
 * My carport page 6 (MyCarportEvent tag 1): an appointment order on the space is being paid. The
 * view and its event handling are CarportLoseTrackAndAppointFragment's.
 */
public class CarportPayingFragment extends CarportLoseTrackAndAppointFragment {
}
