/*
 * Shows the current local time as hour:minute:second without zero padding, so 9:05:07 appears as
 * "9:5:7", followed on a new line by a label for the part of the day.
 */
package unnamed;

import java.util.Calendar;

import main.Alerts;

final class ClockInfoAction implements Action
{

    public final void execute()
    {
	Calendar calendar = Calendar.getInstance();
	StringBuffer sb=new StringBuffer();
	sb.append(calendar.get(Calendar.HOUR_OF_DAY)).append(':');
	sb.append(calendar.get(Calendar.MINUTE)).append(':');
	sb.append(calendar.get(Calendar.SECOND)).append('\n');
	int hour=calendar.get(Calendar.HOUR_OF_DAY);
	// Hours map to labels as follows: 0–4 gives label 0, 5–8 gives 1, 9–12 gives 2, 13–16 gives 3,
	// 17–21 gives 4 and 22–23 gives 5. For example, hour 14 selects dayPeriods[3].
	if(hour<5)
	{
	    sb.append(StringTable.dayPeriods[0]);
	}
	else if(hour<9)
	{
	    sb.append(StringTable.dayPeriods[1]);
	}
	else if(hour<13)
	{
	    sb.append(StringTable.dayPeriods[2]);
	}
	else if(hour<17)
	{
	    sb.append(StringTable.dayPeriods[3]);
	}
	else if(hour<22)
	{
	    sb.append(StringTable.dayPeriods[4]);
	}
	else
	{
	    sb.append(StringTable.dayPeriods[5]);
	}
	
	Alerts.showMessage(sb.toString());
    }

}
