package soft.nasaapparel.adapter;

import java.text.NumberFormat;
import java.util.Locale;

public class ConvertVariabel {

    /**
     * Formats an amount held as text, e.g. "150000", as Indonesian Rupiah. Text that is not a
     * number, "" included, comes back unchanged.
     */
    public static String rupiah(String angka) {
        try {
            return NumberFormat.getCurrencyInstance(new Locale("in", "ID")).format(Double.parseDouble(angka));
        } catch (NumberFormatException e) {
            return angka;
        }
    }
}
