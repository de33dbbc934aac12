/*
 * Shows a date picker preset to today that the user cannot cancel. A chosen day, zero-based month
 * and year are packed into an Intent. That Intent goes to the target fragment's onActivityResult
 * when a target is set. The listener gets a text date and a seconds timestamp, built from the same
 * Intent by the two static helpers. The helpers can also be called from a target's
 * onActivityResult, but return null unless given DATE_PICK_REQUEST_CODE and RESULT_OK.
 */
package si.mimedex.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import si.mimedex.R;

public class MyDatePickerDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final                 String ARG_DAY   = "ARG_DAY";
    public static final                 String ARG_MONTH = "ARG_MONTH";
    public static final                 String ARG_YEAR  = "ARG_YEAR";
    /**
     * The only request code the static helpers accept; any other value makes them return null.
     */
    public static final int DATE_PICK_REQUEST_CODE = 342;
    private             OnDateSetListener      listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c     = Calendar.getInstance();
        int            year  = c.get(Calendar.YEAR);
        int            month = c.get(Calendar.MONTH);
        int            day   = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog =new DatePickerDialog(getActivity(), R.style.datepicker, this, year, month, day);
        // Back presses and taps outside do not cancel the dialog, so it normally closes through
        // onDateSet.
        setCancelable(false);

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Intent data = new Intent();
        data.putExtra(ARG_DAY, day);
        // Month is stored exactly as DatePicker reports it, 0 to 11; the helpers add one when
        // reading it.
        data.putExtra(ARG_MONTH, month);
        data.putExtra(ARG_YEAR, year);

        if (getTargetFragment() != null) {
            // The target receives its own target request code. That code must equal
            // DATE_PICK_REQUEST_CODE for the static helpers to read this Intent.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }

        if(listener != null) {
            // Passes the constant request code and RESULT_OK, so the helpers parse the Intent
            // regardless of any target request code.
            listener.onDateSet(
                    getPickedDateAsText(DATE_PICK_REQUEST_CODE, Activity.RESULT_OK, data),
                    getDateTimeStamp(DATE_PICK_REQUEST_CODE, Activity.RESULT_OK, data));
        }

        this.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        this.dismiss();
    }

    public void setListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /**
     * Builds "dd:MM:yyyy", prefixes hour "12", parses it in the default time zone and divides the
     * milliseconds by 1000. For example, day 5, month 2 and year 2020 give "12:05:03:2020". It
     * returns null for a wrong request code, a wrong result code, or a failed parse.
     */
    public static Long getDateTimeStamp(int requestCode, int resultCode, Intent data) {
        Long pickedDate = null;

        if (requestCode == DATE_PICK_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // -2 marks a missing extra. After month++ a missing month becomes -1, so the check
                // below still rejects it.
                int day    = data.getIntExtra(MyDatePickerDialog.ARG_DAY, -2);
                int month  = data.getIntExtra(MyDatePickerDialog.ARG_MONTH, -2);
                int year   = data.getIntExtra(MyDatePickerDialog.ARG_YEAR, -2);

                month++;

                if ((day >= 0) && (month >= 0) && (year >= 0)) {

                    // Only values 1 to 9 get a leading zero; 0 and two-digit values are kept as
                    // is.
                    String fixedDayFormat = day > 0 && day< 10 ? "0" + day : day + "";
                    String fixedMonthFormat = month > 0 && month< 10 ? "0" + month : month + "";

                    String formattedTime = fixedDayFormat + ":" + fixedMonthFormat + ":" + year;

                    SimpleDateFormat formatter = new SimpleDateFormat("hh:dd:MM:yyyy", Locale.US);

                    try {
                        pickedDate = formatter.parse("12:" + formattedTime).getTime() / 1000;
                    } catch (ParseException e) {
                        // A parse failure is only printed, and pickedDate stays null.
                        e.printStackTrace();
                    }

                }

            }

        }

        return pickedDate;
    }

    /**
     * Uses the same extraction and padding as getDateTimeStamp but returns the text itself. Day 5,
     * month 2 and year 2020 give "05:03:2020"; invalid or missing input gives null.
     */
    public static String getPickedDateAsText(int requestCode, int resultCode, Intent data) {
        String pickedDate = null;

        if (requestCode == DATE_PICK_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                int day    = data.getIntExtra(MyDatePickerDialog.ARG_DAY, -2);
                int month  = data.getIntExtra(MyDatePickerDialog.ARG_MONTH, -2);
                int year   = data.getIntExtra(MyDatePickerDialog.ARG_YEAR, -2);

                month++;

                if ((day >= 0) && (month >= 0) && (year >= 0)) {

                    String fixedDayFormat = day > 0 && day< 10 ? "0" + day : day + "";
                    String fixedMonthFormat = month > 0 && month< 10 ? "0" + month : month + "";

                    pickedDate = fixedDayFormat + ":" + fixedMonthFormat + ":" + year;
                }

            }

        }

        return pickedDate;
    }

    public interface OnDateSetListener {
        /**
         * Both values come from the Intent built in onDateSet. The timestamp is in seconds and is
         * null if parsing fails.
         */
        void onDateSet(String pickedDate, Long dateTS);
    }
}
