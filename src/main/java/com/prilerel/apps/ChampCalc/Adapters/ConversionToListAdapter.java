/*
 * Fills a RecyclerView with one row per target unit, each showing the current source amount
 * converted into that unit. onBindViewHolder reads the shared fromValue and convDataFrom and picks
 * a formula by the source's group_id: the fuel table for group 6, the temperature formulas for
 * group 10, otherwise a quotient of ratios. It then rounds the result to a digit count drawn from
 * the two units' precision values, stores it on the row's ConvData and shows it formatted. A row
 * tap reports the item with the selected command through the static listener, and the row's menu
 * button opens a popup built by AppHandler with that same listener.
 */
package com.prilerel.apps.ChampCalc.Adapters;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Interfaces.SelectItemXOnListInterface;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Models.Conversions.ConvData;
import com.prilerel.apps.ChampCalc.Models.DialogResultCommand;
import com.prilerel.apps.ChampCalc.Models.PopupItemsMode;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableTextView;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

/**
 * Rows are recomputed on every bind rather than cached, so changing fromValue or convDataFrom and
 * then notifying the adapter refreshes every shown value; the only converted value kept is the one
 * written back to each item.
 */
public class ConversionToListAdapter extends RecyclerView.Adapter<ConversionToListAdapter.ItemViewHolder> {
    /**
     * Static, so one listener is shared by every adapter instance and read by the static
     * ItemViewHolder; whichever adapter called setOnSelectItem last decides where taps go.
     */
    private static SelectItemXOnListInterface selectItemListener;
    /**
     * 200 significant digits, half-even: used to parse the source value and for every step of the
     * fuel and temperature arithmetic, so repeating quotients such as 5/9 carry far more digits
     * than the at most 77 that are finally kept.
     */
    private final MathContext mc = new MathContext(200, RoundingMode.HALF_EVEN);
    /**
     * Holds the menu returned for the most recent menu-button tap; it is overwritten on each tap
     * and stays null until the first one.
     */
    public PopupMenu popup;
    /**
     * The amount being converted; when null, onBindViewHolder hides each row's value and menu
     * button instead of computing.
     */
    public BigDecimal fromValue = BigDecimal.ZERO;
    /**
     * The source unit: its group_id chooses the formula, its ratio is either a scale factor or, in
     * groups 6 and 10, a unit code, and its precision limits the digits shown.
     */
    public ConvData convDataFrom;
    /**
     * Target units, one per row; binding writes convertedValue into these objects, so the list's
     * items are changed in place.
     */
    private ArrayList<ConvData> data;

    /**
     * Stores the three inputs as given, without copying the list; fromValue may be null, but
     * convDataFrom is read whenever fromValue is not null, so it must be set in that case.
     */
    public ConversionToListAdapter(ArrayList<ConvData> data, BigDecimal fromValue, ConvData convDataFrom) {
        this.data = data;
        this.fromValue = fromValue;
        this.convDataFrom = convDataFrom;
    }

    /**
     * Assigns the static field through an instance, so the listener applies to all adapters and
     * holders, not only this one.
     */
    public void setOnSelectItem(SelectItemXOnListInterface selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    @Override
    public long getItemId(int position) {

        // Ids are just row positions, so an id follows the index, not the ConvData at that index.
        return position;
    }

    @Override
    public int getItemCount() {
        // The count is read from the same list object passed in, so changes made to that list show
        // after the adapter is notified.
        return data.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.conversions_to_listview_row, parent, false);

        ItemViewHolder holder = new ItemViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        // Installs the row click listener for this item; it is set again on every bind because a
        // holder is reused for other positions.
        holder.bind(data.get(position));
        final ConvData item = data.get(position);

        holder.title.setText(item.title);

        holder.symbolText.setText(GraphicsHandler.fromHtml(item.symbolText));
        if (fromValue != null) {
            String fromValue_Str = fromValue.toString().replace("E+", "E"); //drop the explicit plus sign of the exponent
            // Parsing the string with mc rounds the amount to 200 significant digits; for example
            // 1.5E+10 becomes the string 1.5E10 and then a BigDecimal equal to 15000000000.
            BigDecimal fromValue_BigDecimal = new BigDecimal(fromValue_Str, mc);
            BigDecimal convertedValue_BigDecimal = null;
            // In groups 6 and 10 the ratios hold unit codes and dedicated methods convert them;
            // every other group is handled as a pure scale factor.
            if (convDataFrom.group_id == 6) {
                convertedValue_BigDecimal = calcFuelConsumption(fromValue_BigDecimal, convDataFrom, item);
            } else if (convDataFrom.group_id == 10) {
                convertedValue_BigDecimal = calcTemperature(fromValue_BigDecimal, convDataFrom, item);
            } else {
                // value ÷ (fromRatio ÷ toRatio), each division at 100 decimal places. Example:
                // fromRatio 1000, toRatio 1, value 2 gives 1000 ÷ 1 = 1000, then 2 ÷ 1000 = 0.002.
                // A zero item ratio makes the inner division throw ArithmeticException.
                convertedValue_BigDecimal = fromValue_BigDecimal.divide(convDataFrom.ratio.divide(item.ratio, 100, RoundingMode.HALF_EVEN), 100, RoundingMode.HALF_EVEN);
            }
            // Wraps the result as an Apfloat with 100 digits of precision so ApfloatMath can round
            // it and it can be placed in a BigComplex for formatting.
            Apfloat result = new Apfloat(convertedValue_BigDecimal, 100L);
            int result_end_idx_to_show;
            // Group 2 ignores the unit precisions and always starts from 40 digits, which becomes
            // 39 after the decrement below.
            if (convDataFrom.group_id == 2)
                result_end_idx_to_show = 40;
            else {
                // A precision of -1 means the unit sets no limit. If only one side sets a limit,
                // that one is used; if both do, the smaller wins; if neither does, the count
                // starts at 100, which the cap below lowers to 78. Example: source 12, target 8
                // gives 8.
                if (convDataFrom.precision == -1 && item.precision != -1) {
                    result_end_idx_to_show = item.precision;
                } else if (convDataFrom.precision != -1 && item.precision == -1) {
                    result_end_idx_to_show = convDataFrom.precision;
                } else if (convDataFrom.precision != -1 && item.precision != -1) {
                    result_end_idx_to_show = Math.min(item.precision, convDataFrom.precision);
                } else {
                    result_end_idx_to_show = 100;
                }
            }
            if(result_end_idx_to_show>78) //at most 78 digits are shown
                result_end_idx_to_show = 78;

            // The count is reduced by one before rounding, so a limit of 8 keeps 7 significant
            // digits and the cap of 78 keeps 77.
            result_end_idx_to_show--;

            // Rounds to that many significant digits, half-even; for example with 7 digits,
            // 0.123456789 becomes 0.1234568.
            Apfloat result_Apfloat = ApfloatMath.round(result, result_end_idx_to_show, RoundingMode.HALF_EVEN);
            // The rounded value is stored on the ConvData itself, replacing whatever an earlier
            // bind stored, so it matches the last value shown for that unit.
            item.convertedValue = result_Apfloat;

            // The formatter takes a complex number, so the result gets a zero imaginary part.
            BigComplex bc_result = new BigComplex(item.convertedValue, BigComplexMath.APFLOAT_ZERO);
            // Formatted in decimal base, with the other options left at their false, -1 or null
            // settings.
            Spanned result_formatted = Formatting.getFinalFormattedValue(bc_result, -1, false, false, null, BaseTypes.DEC, AngleUnit.DEG, null, false);

            // setExpression replaces the text, so a recycled holder shows only this item's value.
            holder.value.setExpression(result_formatted);
            holder.value.setVisibility(View.VISIBLE);
            holder.popup_menu_button.setVisibility(View.VISIBLE);
        } else {
            // Cleared and hidden rather than left alone, because a reused holder could otherwise
            // keep a value computed for another row.
            holder.value.setExpression("");
            holder.value.setVisibility(View.GONE);
            holder.popup_menu_button.setVisibility(View.GONE);
        }

        // A new listener is set on each bind; it captures this bind's position, so the popup is
        // built for the item found at that position when tapped.
        holder.popup_menu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The menu gets this row's ConvData, the all items mode and the shared
                    // listener; the returned menu is kept in popup.
                    popup = AppHandler.showPopupMenu(v, null, data.get(position), false, false, PopupItemsMode.all, selectItemListener);
                } catch (Exception ex) {
                }
            }

        });
    }

    /**
     * Converts between the fuel units named by integer codes 1 to 8. It computes value ÷ divisor,
     * and for pairs whose quotient is reciprocal it then takes 1 ÷ that result, which equals
     * divisor ÷ value. Between two distance-per-volume units (codes 3 to 8) such a pair's divisor
     * is the factor that the value is multiplied by.
     */
    private BigDecimal calcFuelConsumption(BigDecimal value, ConvData convDataFrom, ConvData convDataTo) {
        //The ratio holds the unit code; the quotient is inverted for some unit pairs
        int unitType_source = convDataFrom.ratio.intValue();
        // Both codes come from intValue, so any fractional part of a ratio is dropped before the
        // switch.
        int unitType_destination = convDataTo.ratio.intValue();
        // Defaults: divisor 1 and reciprocal on. Each case that should not invert clears the flag,
        // as do the default branches, so a source or destination outside 1 to 8 leaves divisor 1
        // and no inversion, and the value comes back unchanged apart from rounding to mc.
        BigDecimal divisor = BigDecimal.ONE;
        boolean invert_ratio = true;
        // Zero returns at once, so zero stays zero for every pair and the reciprocal step never
        // meets a zero quotient.
        if (value.signum() == 0) {
            return value;
        }
        // From code 1, destinations 1 and 2 are plain divisions and 3 to 8 are reciprocal. Example
        // to 3: value 5 gives 5 ÷ 100 = 0.05, then 1 ÷ 0.05 = 20; from 3 back to 1, 20 ÷ 100 = 0.2
        // and 1 ÷ 0.2 = 5.
        if (unitType_source == 1) {
            switch (unitType_destination) {
                case 1:
                    divisor = new BigDecimal("1", mc);
                    invert_ratio = false; //1/1 = 1
                    break;
                case 2:
                    divisor = new BigDecimal("0.621371192237333969617434184363318221585938121371192237333969617434184363318221585938121371192237334", mc);
                    invert_ratio = false;
                    break;
                case 3:
                    divisor = new BigDecimal("100", mc);
                    break;
                case 4:
                    divisor = new BigDecimal("62.137119223733396961743418436331822158593812137119223733396961743418436331822158593812137119223733396961743418436331822158593812", mc);
                    break;
                case 5:
                    divisor = new BigDecimal("282.4809363318221585938121371192237333969617434184363318221585938121371192237333969617434184363318221585938121371192237333969617434184", mc);
                    break;
                case 6:
                    divisor = new BigDecimal("235.2145833333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333", mc);
                    break;
                case 7:
                    divisor = new BigDecimal("378.5411784", mc);
                    break;
                case 8:
                    divisor = new BigDecimal("53.99568034557235421166306695464362850971922246220302375809935205183585313174946004319654427645788337", mc);
                    break;
                default:
                    invert_ratio = false;
                    break;
            }
        } else if (unitType_source == 2) {
            // From code 2, destinations 1 and 2 divide directly and 3 to 8 are reciprocal. Example
            // to 1: value 10 gives 10 ÷ 1.609344 ≈ 6.2137119.
            switch (unitType_destination) {
                case 1:
                    divisor = new BigDecimal("1.609344", mc);
                    invert_ratio = false;
                    break;
                case 2:
                    divisor = new BigDecimal("1", mc);
                    invert_ratio = false; //1/1 = 1
                    break;
                case 3:
                    divisor = new BigDecimal("160.9344", mc);
                    break;
                case 4:
                    divisor = new BigDecimal("100", mc);
                    break;
                case 5:
                    divisor = new BigDecimal("454.609", mc);
                    break;
                case 6:
                    divisor = new BigDecimal("378.5411784", mc);
                    break;
                case 7:
                    divisor = new BigDecimal("609.2029742109696", mc);
                    break;
                case 8:
                    divisor = new BigDecimal("86.89762419006479481641468682505399568034557235421166306695464362850971922246220302375809935205183585", mc);
                    break;
                default:
                    invert_ratio = false;
                    break;
            }
        } else if (unitType_source == 3)
        {
            // From code 3, destinations 3 and 4 divide directly. To 1 and 2 the quotient is
            // inverted, giving divisor ÷ value, and to 5 through 8 the value is multiplied by the
            // divisor. Example to 2: value 20 gives 160.9344 ÷ 20 = 8.04672.
            switch (unitType_destination) {
                case 1:
                    divisor = new BigDecimal("100", mc);
                    break;
                case 2:
                    divisor = new BigDecimal("160.9344", mc);
                    break;
                case 3:
                    divisor = new BigDecimal("1", mc);
                    invert_ratio = false; //1/1 = 1
                    break;
                case 4:
                    divisor = new BigDecimal("1.609344", mc);
                    invert_ratio = false;
                    break;
                case 5:
                    divisor = new BigDecimal("2.824809363318221585938121371192237333969617434184363318221585938121371192237333969617434184363318221585938121371192237333969617434184", mc);
                    break;
                case 6:
                    divisor = new BigDecimal("2.3521458333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333", mc);
                    break;
                case 7:
                    divisor = new BigDecimal("3.785411784", mc);
                    break;
                case 8:
                    divisor = new BigDecimal("0.539956803455723542116630669546436285097192224622030237580993520518358531317494600431965442764578834", mc);
                    break;
                default:
                    invert_ratio = false;
                    break;
            }
        } else if (unitType_source == 4) {
            // From code 4, only destination 4 divides directly; destinations 1 and 2 give divisor
            // ÷ value, and 3 and 5 to 8 multiply. Example to 3: value 10 gives 10 × 1.609344 =
            // 16.09344.
            switch (unitType_destination) {
                case 1:
                    divisor = new BigDecimal("62.137119223733396961743418436331822158593812137119223733396961743418436331822158593812137119223733396961743418436331822158593812", mc);
                    break;
                case 2:
                    divisor = new BigDecimal("100", mc);
                    break;
                case 3:
                    divisor = new BigDecimal("1.609344", mc);
                    break;
                case 4:
                    divisor = new BigDecimal("1", mc);
                    invert_ratio = false; //1/1 = 1
                    break;
                case 5:
                    divisor = new BigDecimal("4.54609", mc);
                    break;
                case 6:
                    divisor = new BigDecimal("3.785411784", mc);
                    break;
                case 7:
                    divisor = new BigDecimal("6.092029742109696", mc);
                    break;
                case 8:
                    divisor = new BigDecimal("0.868976241900647948164146868250539956803455723542116630669546436285097192224622030237580993520518359", mc);
                    break;
                default:
                    invert_ratio = false;
                    break;
            }
        } else if (unitType_source == 5) {
            // From code 5, destinations 4 and 5 divide directly; to 1 and 2 the result is divisor
            // ÷ value, and to 3, 6, 7 and 8 it is value × divisor. Example to 4: value 9.09218
            // gives 9.09218 ÷ 4.54609 = 2.
            switch (unitType_destination) {
                case 1:
                    divisor = new BigDecimal("282.4809363318221585938121371192237333969617434184363318221585938121371192237333969617434184363318221585938121371192237333969617434184", mc);
                    break;
                case 2:
                    divisor = new BigDecimal("454.609", mc);
                    break;
                case 3:
                    divisor = new BigDecimal("0.354006189934647136330341018325638075797003578899669826158303069230921517171899368468288133318962009", mc);
                    break;
                case 4:
                    divisor = new BigDecimal("4.54609", mc);
                    invert_ratio = false;
                    break;
                case 5:
                    divisor = new BigDecimal("1", mc);
                    invert_ratio = false;
                    break;
                case 6:
                    divisor = new BigDecimal("0.832674184628988867356343583167073243160606147260612966307310238028723584442894883295315314918974327", mc);
                    break;
                case 7:
                    divisor = new BigDecimal("1.34005920298755545974672740750843032144106253945698391364887188771009812828166622306201593017296182", mc);
                    break;
                case 8:
                    divisor = new BigDecimal("0.191148050720651801474266208599156628400109923811916752785260836517776197177051494853287329005919011", mc);
                    break;
                default:
                    invert_ratio = false;
                    break;
            }
        } else if (unitType_source == 6) {
            // From code 6, only destination 6 is direct; 1 and 2 invert, and 3 to 5, 7 and 8
            // multiply. Example to 7: value 10 gives 10 × 1.609344 = 16.09344.
            switch (unitType_destination) {
                case 1:
                    divisor = new BigDecimal("235.214583333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333", mc);
                    break;
                case 2:
                    divisor = new BigDecimal("378.5411784", mc);
                    break;
                case 3:
                    divisor = new BigDecimal("0.425143707430272003401149659442176027209197275537408217673578204299265741388625634394125931109005075", mc);
                    break;
                case 4:
                    divisor = new BigDecimal("0.264172052358148415379899921609162507959266182703889421822542728154618118555526745303754779033572111", mc);
                    break;
                case 5:
                    divisor = new BigDecimal("1.200949925504854929674409234628197585808540400528324661653243271036427882584094581557946563416731837", mc);
                    break;
                case 6:
                    divisor = new BigDecimal("1", mc);
                    invert_ratio = false;
                    break;
                case 7:
                    divisor = new BigDecimal("1.609344", mc);
                    break;
                case 8:
                    divisor = new BigDecimal("0.22955923727336501263560996730139094341749312933985324928378952715943074589018662764261659347138503", mc);
                    break;
                default:
                    invert_ratio = false;
                    break;
            }
        } else if (unitType_source == 7)
        {
            // From code 7, only destination 7 is direct; 1 and 2 invert and the others multiply.
            // Example to 1: value 378.5411784 gives 378.5411784 ÷ 378.5411784 = 1, whose
            // reciprocal is 1.
            switch (unitType_destination) {
                case 1:
                    divisor = new BigDecimal("378.5411784", mc);
                    break;
                case 2:
                    divisor = new BigDecimal("609.2029742109696", mc);
                    break;
                case 3:
                    divisor = new BigDecimal("0.264172052358148415379899921609162507959266182703889421822542728154618118555526745303754779033572111", mc);
                    break;
                case 4:
                    divisor = new BigDecimal("0.164148903129566093625663575723501319767101491479689501947714552112300489240042368383487171812597003", mc);
                    break;
                case 5:
                    divisor = new BigDecimal("0.746235687028289122570692924960852114780022419400901647909485648212208131129264210484487196905529108", mc);
                    break;
                case 6:
                    divisor = new BigDecimal("0.6213711922373339696174341843633182215859381213711922373339696174341843633182215859381213711922373339696174341843633182215859381", mc);
                    break;
                case 7:
                    divisor = new BigDecimal("1", mc);
                    invert_ratio = false;
                    break;
                case 8:
                    divisor = new BigDecimal("0.142641496953643852796922203892636343390532496060415454547809248463616694684409689688852472480330513", mc);
                    break;
                default:
                    invert_ratio = false;
                    break;
            }
        } else if (unitType_source == 8)
        {
            // From code 8, only destination 8 is direct; 1 and 2 invert and 3 to 7 multiply.
            // Example to 3: value 10 gives 10 × 1.852 = 18.52.
            switch (unitType_destination) {
                case 1:
                    divisor = new BigDecimal("53.99568034557235421166306695464362850971922246220302375809935205183585313174946004319654427645788337", mc);
                    break;
                case 2:
                    divisor = new BigDecimal("86.89762419006479481641468682505399568034557235421166306695464362850971922246220302375809935205183585", mc);
                    break;
                case 3:
                    divisor = new BigDecimal("1.852", mc);
                    break;
                case 4:
                    divisor = new BigDecimal("1.15077944802354251173148810944086534637715740077944802354251173148810944086534637715740077944802354251173148810944086534637715740", mc);
                    break;
                case 5:
                    divisor = new BigDecimal("5.2315469408653463771574007794480235425117314881094408653463771574007794480235425117314881094408653463771574007794480235425117314881094", mc);
                    break;
                case 6:
                    divisor = new BigDecimal("4.3561740833333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333333", mc);
                    break;
                case 7:
                    divisor = new BigDecimal("7.010582623968", mc);
                    break;
                case 8:
                    divisor = new BigDecimal("1", mc);
                    invert_ratio = false;
                    break;
                default:
                    invert_ratio = false;
                    break;
            }
        }
        else
        {
            // An unknown source code turns the reciprocal off, so the value passes through divided
            // by 1.
            invert_ratio = false;
        }

        // Reciprocal pairs with both codes above 2 skip the division and its reciprocal and
        // multiply instead; this equals 1 ÷ (value ÷ divisor), computed with one rounding instead
        // of two.
        if(invert_ratio && unitType_source > 2 && unitType_destination > 2)
            return value.multiply(divisor, mc);
        // All other pairs divide. Pairs that still have inversion on, which means a code of 1 or 2
        // on one side, then take the reciprocal, which yields divisor ÷ value.
        BigDecimal newValue = value.divide(divisor, mc);
        // The sign check keeps the reciprocal from dividing by zero.
        if(invert_ratio && newValue.signum() != 0)
            newValue = BigDecimal.ONE.divide(newValue, mc);
        return newValue;
    }

    /**
     * Converts between the temperature scales listed below by a direct formula for each code pair,
     * with no shared intermediate scale. Same-scale pairs, unknown destinations and unknown
     * sources all return the input unchanged.
     */
    private BigDecimal calcTemperature(BigDecimal value, ConvData convDataFrom, ConvData convDataTo) {
        BigDecimal newValue = value;
        //Unit codes: 1 = °C, 2 = K, 3 = °F, 4 = °R (Rankine), 5 = °N, 6 = °Re, 7 = °Rø, 8 = °De
        int unitType_source = convDataFrom.ratio.intValue();
        int unitType_destination = convDataTo.ratio.intValue();
        // The single-letter constants are the offsets the formulas add or subtract. a = 32 and h =
        // 491.67 are 0 °C in °F and °R, b = 7.5 is 0 °C in °Rø, and m = 459.67 links °F and °R. c,
        // d, e, f, g, n and t (60, 80, 33, 100, 212, 373.15, 671.67) are 100 °C in °Rø, °Re, °N,
        // °C, °F, K and °R, the points the °De formulas subtract from.
        BigDecimal a = new BigDecimal("32", mc);
        BigDecimal b = new BigDecimal("7.5", mc);
        BigDecimal c = new BigDecimal("60", mc);
        BigDecimal d = new BigDecimal("80", mc);
        BigDecimal e = new BigDecimal("33", mc);
        BigDecimal f = new BigDecimal("100", mc);
        BigDecimal g = new BigDecimal("212", mc);
        BigDecimal h = new BigDecimal("491.67", mc);
        BigDecimal m = new BigDecimal("459.67", mc);
        BigDecimal n = new BigDecimal("373.15", mc);
        BigDecimal t = new BigDecimal("671.67", mc);
        // C_Like_1 = 9/5 and C_Like_2 = 5/9 scale between degree sizes; 5/9 does not terminate, so
        // it is cut at 200 digits and a result such as 491.67 °R → K is within a last-digit error
        // of 273.15 until the display rounding restores it.
        BigDecimal C_Like_1 = new BigDecimal("1.8", mc);
        BigDecimal C_Like_2 = new BigDecimal("5", mc).divide(new BigDecimal("9", mc), mc);
        BigDecimal Kelvin_Base = new BigDecimal("273.15", mc); //°C + 273.15
        BigDecimal Delisle = new BigDecimal("1.5", mc); //1 K = 1.5 °De
        BigDecimal Newton = new BigDecimal("2", mc).divide(new BigDecimal("3", mc), mc);
        BigDecimal Reamur = new BigDecimal("1.25", mc);
        BigDecimal Romer = new BigDecimal("0.8", mc);

        // The x-named values are exact fractions between scales, e.g. e_x_d = 33/100 for °C to °N,
        // d_x_b = 21/40 for °C to °Rø and d_x_c = 11/60 for °F to °N; those with repeating
        // decimals carry the same 200-digit rounding.
        BigDecimal e_x_d = new BigDecimal("33", mc).divide(new BigDecimal("100", mc), mc);
        BigDecimal f_x_e = new BigDecimal("100", mc).divide(new BigDecimal("33", mc), mc);
        BigDecimal d_x_b = new BigDecimal("21", mc).divide(new BigDecimal("40", mc), mc);
        BigDecimal b_x_d = new BigDecimal("40", mc).divide(new BigDecimal("21", mc), mc);
        BigDecimal d_x_c = new BigDecimal("11", mc).divide(new BigDecimal("60", mc), mc);
        BigDecimal c_x_d = new BigDecimal("60", mc).divide(new BigDecimal("11", mc), mc);
        BigDecimal e_x_c = new BigDecimal("4", mc).divide(new BigDecimal("9", mc), mc);
        BigDecimal c_x_e = new BigDecimal("2.25", mc);
        BigDecimal d_x_b_Remains = new BigDecimal("7", mc).divide(new BigDecimal("24", mc), mc);
        BigDecimal b_x_d_Remains = new BigDecimal("24", mc).divide(new BigDecimal("7", mc), mc);
        BigDecimal b_x_e = new BigDecimal("1.2", mc);
        BigDecimal b_x_f = new BigDecimal("5", mc).divide(new BigDecimal("6", mc), mc);
        BigDecimal f_x_t = new BigDecimal("80", mc).divide(new BigDecimal("33", mc), mc);
        BigDecimal t_x_f = new BigDecimal("33", mc).divide(new BigDecimal("80", mc), mc);
        BigDecimal t_x_h = new BigDecimal("35", mc).divide(new BigDecimal("22", mc), mc);
        BigDecimal h_x_t = new BigDecimal("22", mc).divide(new BigDecimal("35", mc), mc);
        BigDecimal h_x_e = new BigDecimal("50", mc).divide(new BigDecimal("11", mc), mc);
        BigDecimal e_x_h = new BigDecimal("11", mc).divide(new BigDecimal("50", mc), mc);
        BigDecimal t_x_c = new BigDecimal("21", mc).divide(new BigDecimal("32", mc), mc);
        BigDecimal c_x_t = new BigDecimal("32", mc).divide(new BigDecimal("21", mc), mc);
        BigDecimal h_x_d = new BigDecimal("15", mc).divide(new BigDecimal("8", mc), mc);
        BigDecimal d_x_h = new BigDecimal("8", mc).divide(new BigDecimal("15", mc), mc);
        BigDecimal h_x_b = new BigDecimal("20", mc).divide(new BigDecimal("7", mc), mc);
        BigDecimal b_x_h = new BigDecimal("7", mc).divide(new BigDecimal("20", mc), mc);

        if (unitType_source == 1) //°C
        {
            // Celsius source: each formula scales then offsets, or offsets then scales. Example:
            // 100 °C → °F gives 100 × 1.8 + 32 = 212, and 20 °C → °De gives (100 − 20) × 1.5 =
            // 120.
            switch (unitType_destination) {
                case 1: //°C -> °C
                    //as is
                    break;
                case 2: //°C -> K
                    newValue = value.add(Kelvin_Base, mc);
                    break;
                case 3: //°C -> °F
                    newValue = value.multiply(C_Like_1, mc).add(a, mc);
                    break;
                case 4: //°C -> °R = ((°C + 273.15) × 9/5)
                    newValue = value.add(Kelvin_Base, mc).multiply(C_Like_1, mc);
                    break;
                case 5: //°C -> °N
                    newValue = value.multiply(e_x_d, mc);
                    break;
                case 6: //°C -> °Re
                    newValue = value.multiply(Romer, mc);
                    break;
                case 7: //°C -> °Rø
                    newValue = value.multiply(d_x_b, mc).add(b, mc);
                    break;
                case 8: //°C -> °De
                    newValue = f.subtract(value, mc);
                    newValue = newValue.multiply(Delisle, mc);
                    break;
                default:
                    break;
            }
        } else if (unitType_source == 2) //K
        {
            // Kelvin source: most routes first subtract 273.15 and then apply the Celsius formula,
            // while °R is a pure scale (× 1.8) and °De subtracts from 373.15. Example: 300 K → °C
            // gives 26.85.
            switch (unitType_destination) {
                case 1: //K -> °C
                    newValue = value.subtract(Kelvin_Base, mc);
                    break;
                case 2: //K -> K
                    //as is
                    break;
                case 3: //K -> °F
                    newValue = value.subtract(Kelvin_Base, mc).multiply(C_Like_1, mc).add(a, mc);
                    break;
                case 4: //K -> °R
                    newValue = value.multiply(C_Like_1, mc);
                    break;
                case 5: //K -> °N
                    newValue = value.subtract(Kelvin_Base, mc).multiply(e_x_d, mc);
                    break;
                case 6: //K -> °Re
                    newValue = value.subtract(Kelvin_Base, mc).multiply(Romer, mc);
                    break;
                case 7: //K -> °Rø
                    newValue = value.subtract(Kelvin_Base, mc).multiply(d_x_b, mc).add(b, mc);
                    break;
                case 8: //K -> °De
                    newValue = n.subtract(value, mc);
                    newValue = newValue.multiply(Delisle, mc);
                    break;
            }
        } else if (unitType_source == 3) //°F
        {
            // Fahrenheit source: routes subtract 32 first, except °R, which adds 459.67, and °De,
            // computed as (212 − °F) × 5/6. Example: 212 °F → °C gives (212 − 32) × 5/9 = 100, and
            // 32 °F → °R gives 491.67.
            switch (unitType_destination) {
                case 1: //°F -> °C //Formula = (°F - 32) × 5/9
                    newValue = value.subtract(a, mc);
                    newValue = newValue.multiply(C_Like_2, mc);
                    break;
                case 2: //°F -> K
                    newValue = value.subtract(a, mc);
                    newValue = newValue.multiply(C_Like_2, mc);
                    newValue = newValue.add(Kelvin_Base, mc);
                    break;
                case 3: //°F-> °F
                    //as is
                    break;
                case 4: //°F -> °R
                    newValue = value.add(m, mc);
                    break;
                case 5: //°F -> °N
                    newValue = value.subtract(a, mc);
                    newValue = newValue.multiply(d_x_c, mc);
                    break;
                case 6: //°F -> °Re
                    newValue = value.subtract(a, mc);
                    newValue = newValue.multiply(e_x_c, mc);
                    break;
                case 7: //°F -> °Rø
                    newValue = value.subtract(a, mc);
                    newValue = newValue.multiply(d_x_b_Remains, mc);
                    newValue = newValue.add(b, mc);
                    break;
                case 8: //°F -> °De
                    newValue = g.subtract(value, mc);
                    newValue = newValue.multiply(b_x_f, mc);
                    break;
            }
        } else if (unitType_source == 4) //°R
        {
            // Rankine source follows the Fahrenheit routes with 491.67 in place of 32, and K is
            // 5/9 of °R. Example: 491.67 °R → K gives 273.15, and 671.67 °R → °De gives (671.67 −
            // 671.67) × 5/6 = 0.
            switch (unitType_destination) {
                case 1: //°R -> °C
                    newValue = value.subtract(h, mc);
                    newValue = newValue.multiply(C_Like_2, mc);
                    break;
                case 2: //°R-> K
                    newValue = value.multiply(C_Like_2, mc);
                    break;
                case 3: //°R -> °F
                    newValue = value.subtract(m, mc);
                    break;
                case 4: //°R -> °R
                    //as is
                    break;
                case 5: //°R -> °N
                    newValue = value.subtract(h, mc);
                    newValue = newValue.multiply(d_x_c, mc);
                    break;
                case 6: //°R -> °Re
                    newValue = value.subtract(h, mc);
                    newValue = newValue.multiply(e_x_c, mc);
                    break;
                case 7: //°R -> °Rø
                    newValue = value.subtract(h, mc);
                    newValue = newValue.multiply(d_x_b_Remains, mc);
                    newValue = newValue.add(b, mc);
                    break;
                case 8: //°R -> °De
                    newValue = t.subtract(value, mc);
                    newValue = newValue.multiply(b_x_f, mc);
                    break;
            }
        } else if (unitType_source == 5) //°N
        {
            // Newton source: pure scales to °C and °Re, scale plus offset elsewhere. Example: 33
            // °N → °C gives 33 × 100/33 = 100, and 33 °N → °F gives 33 × 60/11 + 32 = 212.
            switch (unitType_destination) {
                case 1: //°N -> °C
                    newValue = value.multiply(f_x_e, mc);
                    break;
                case 2: //°N -> K
                    newValue = value.multiply(f_x_e, mc).add(Kelvin_Base, mc);
                    break;
                case 3: //°N -> °F
                    newValue = value.multiply(c_x_d, mc).add(a, mc);
                    break;
                case 4: //°N -> °R
                    newValue = value.multiply(c_x_d, mc).add(h, mc);
                    break;
                case 5: //°N -> °N
                    //as is
                    break;
                case 6: //°N -> °Re
                    newValue = value.multiply(f_x_t, mc);
                    break;
                case 7: //°N -> °Rø
                    newValue = value.multiply(t_x_h, mc).add(b, mc);
                    break;
                case 8: //°N -> °De
                    newValue = e.subtract(value, mc);
                    newValue = newValue.multiply(h_x_e, mc);
                    break;
            }
        } else if (unitType_source == 6) //°Re
        {
            // Réaumur source: 80 °Re → °C gives 80 × 1.25 = 100, and 80 °Re → °F gives 80 × 2.25 +
            // 32 = 212.
            switch (unitType_destination) {
                case 1: //°Re -> °C
                    newValue = value.multiply(Reamur, mc);
                    break;
                case 2: //°Re -> K
                    newValue = value.multiply(Reamur, mc).add(Kelvin_Base, mc);
                    break;
                case 3: //°Re -> °F
                    newValue = value.multiply(c_x_e, mc).add(a, mc);
                    break;
                case 4: //°Re -> °R
                    newValue = value.multiply(c_x_e, mc).add(h, mc);
                    break;
                case 5: //°Re -> °N
                    newValue = value.multiply(t_x_f, mc);
                    break;
                case 6: //°Re -> °Re
                    //as is
                    break;
                case 7: //°Re -> °Rø
                    newValue = value.multiply(t_x_c, mc).add(b, mc);
                    break;
                case 8: //°Re -> °De
                    newValue = d.subtract(value, mc);
                    newValue = newValue.multiply(h_x_d, mc);
                    break;
            }
        } else if (unitType_source == 7) //°Rø
        {
            // Rømer source: every route subtracts 7.5 first except °De, which takes (60 − value) ×
            // 20/7. Example: 60 °Rø → °C gives (60 − 7.5) × 40/21 = 100, and 60 °Rø → °De gives 0.
            switch (unitType_destination) {
                case 1: //°Rø -> °C
                    newValue = value.subtract(b, mc).multiply(b_x_d, mc);
                    break;
                case 2: //°Rø -> K
                    newValue = value.subtract(b, mc).multiply(b_x_d, mc).add(Kelvin_Base, mc);
                    break;
                case 3: //°Rø -> °F
                    newValue = value.subtract(b, mc).multiply(b_x_d_Remains, mc).add(a, mc);
                    break;
                case 4: //°Rø -> °R
                    newValue = value.subtract(b, mc).multiply(b_x_d_Remains, mc).add(h, mc);
                    break;
                case 5: //°Rø -> °N
                    newValue = value.subtract(b, mc).multiply(h_x_t, mc);
                    break;
                case 6: //°Rø -> °Re
                    newValue = value.subtract(b, mc).multiply(c_x_t, mc);
                    break;
                case 7: //°Rø -> °Rø
                    //as is
                    break;
                case 8: //°Rø -> °De
                    newValue = c.subtract(value, mc);
                    newValue = newValue.multiply(h_x_b, mc);
                    break;
            }
        } else if (unitType_source == 8) //°De
        {
            // Delisle runs downward, so each route subtracts a scaled value from the target's 100
            // °C point. Example: 150 °De → °C gives 100 − 150 × 2/3 = 0, and 150 °De → °F gives
            // 212 − 150 × 1.2 = 32.
            switch (unitType_destination) {
                case 1: //°De -> °C
                    newValue = f.subtract(value.multiply(Newton, mc), mc);
                    break;
                case 2: //°De -> K
                    newValue = n.subtract(value.multiply(Newton, mc), mc);
                    break;
                case 3: //°De -> °F
                    newValue = g.subtract(value.multiply(b_x_e, mc), mc);
                    break;
                case 4: //°De -> °R
                    newValue = t.subtract(value.multiply(b_x_e, mc), mc);
                    break;
                case 5: //°De -> °N
                    newValue = e.subtract(value.multiply(e_x_h, mc), mc);
                    break;
                case 6: //°De -> °Re
                    newValue = d.subtract(value.multiply(d_x_h, mc), mc);
                    break;
                case 7: //°De -> °Rø
                    newValue = c.subtract(value.multiply(b_x_h, mc), mc);
                    break;
                case 8: //°De -> °De
                    //as is
                    break;
            }
        }
        return newValue;
    }

    /**
     * Holds the four views of one row; being static, it can reach the adapter's static listener
     * but none of its instance fields.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView symbolText;
        public ScrollableTextView value;
        public ImageButton popup_menu_button;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // cast the views.
            title = (TextView) itemView.findViewById(R.id.lblConvListItem_Title);
            symbolText = (TextView) itemView.findViewById(R.id.lblConvListItem_Symbol);
            value = (ScrollableTextView) itemView.findViewById(R.id.scrollConvListItem_Valueq);
            // Uses whatever font MainActivity.tfSymbolsFont holds when the holder is created; a
            // later change to that field does not reach holders that already exist.
            value.setTypeFace(MainActivity.tfSymbolsFont);
            popup_menu_button = (ImageButton) itemView.findViewById(R.id.popup_menu);
            popup_menu_button.setFocusable(false);
        }

        /**
         * The listener field is read when the row is tapped, not when it is bound, so the tap goes
         * to whichever listener was last registered on any adapter, with this item and the
         * selected command.
         */
        public void bind(final ConvData item) {
            // set a click listener on the item in the Recyclerview.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemListener.OnItemSelected(item, DialogResultCommand.selected); // use the listener.
                }
            });
        }
    }
}
