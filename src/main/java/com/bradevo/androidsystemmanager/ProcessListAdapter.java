/*
 * Shows one row per process from a list of HashMaps, binding each row into the list_item_adv
 * layout through a cached holder instead of SimpleAdapter's own key binding. Each row reads the
 * keys "pid", "icon", "applicationName", "packageName", "version", "mainProcess", "mem" and "cpu".
 * AppState.showPid and AppState.showVersion change how a row is shown. Every bound row gets click
 * and long-click listeners built with this adapter. Those listeners can use the static helpers,
 * which stop a package through a shell command or through ActivityManager.
 */
package com.bradevo.androidsystemmanager;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.azend.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;

// Extend SimpleAdapter in order to customize it
public final class ProcessListAdapter extends SimpleAdapter
{
    /**
     * Stored as the row view's tag so that a recycled row skips the findViewById lookups.
     * sourceDir holds the package name, not a path.
     */
    private static class AppViewHolder
    {
        TextView applicationName,packageName,version,memoryUsage,processName,cpuUsage;
        ImageView icon;
        String sourceDir;
        int pid;
    }

    final String logTag="com.bradevo.androidsystemmanager.MySimpleAdapter";

    public LayoutInflater inflater;

    final boolean clicksEnabled=false;

    Context context;
    int layoutResId;
    ArrayList items;
    final int refreshDelayMillis=5000;

    /**
     * The layout is always list_item_adv whatever the caller expects. fromKeys and toRes only
     * reach SimpleAdapter, because getView here does its own binding.
     */
    public ProcessListAdapter(Context ctx, ArrayList itemsArrayList, String[] fromKeys, int[] toRes)
    {
        super(ctx, itemsArrayList, R.layout.list_item_adv, fromKeys, toRes);
        items = itemsArrayList;
        context=ctx;
        layoutResId=R.layout.list_item_adv;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Runs "am force-stop" with the package name appended and returns whatever int
     * SystemUtils.runCommand reports.
     */
    static int forceStop(String packageName) {
        return SystemUtils.runCommand("am force-stop " + packageName);
    }

    /**
     * The cast is unchecked, and an index outside the list throws IndexOutOfBoundsException to the
     * caller.
     */
    private HashMap getItemMap(int position) {
        return (HashMap) items.get(position);
    }

    /**
     * Uses the adapter's context to get ActivityManager. killBackgroundProcesses needs the
     * KILL_BACKGROUND_PROCESSES permission.
     */
    static void killBackground(ProcessListAdapter adapter, String packageName) {
        ((ActivityManager) adapter.context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
    }

    @Override
    public final int getCount() {
        return items==null ? -1 : items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return getItemMap(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    /**
     * A new row is inflated, bound and tagged with its holder. A recycled row reuses its holder
     * and has every field set again, because it may have shown another position before. If
     * anything fails, such as a missing key or a wrong type, convertView is returned as it stands,
     * which can be null or only partly bound.
     */
    @Override
    public final View getView(final int position,View convertView,ViewGroup parent)
    {
        AppViewHolder h;
        HashMap itemData;
        try {
            if ( convertView == null )
            {
                convertView=inflater.inflate(layoutResId,null);
                itemData=getItemMap(position);
                h=new AppViewHolder();
                h.applicationName=((TextView) convertView.findViewById(R.id.applicationName));
                h.packageName=((TextView) convertView.findViewById(R.id.packageName));
                h.version=((TextView) convertView.findViewById(R.id.version));
                h.cpuUsage=((TextView) convertView.findViewById(R.id.cpu));
                h.memoryUsage=((TextView) convertView.findViewById(R.id.ram));
                h.processName=((TextView) convertView.findViewById(R.id.mainProcessName));
                h.icon=(ImageView) convertView.findViewById(R.id.packageIcon);
                // "pid" is unboxed from an Integer, so a missing key throws a
                // NullPointerException, which the outer catch handles. A pid of -1 means no pid is
                // appended: with showPid on, "Clock" and pid 1234 give "Clock(1234)".
                h.pid = (Integer) itemData.get("pid");
                h.icon.setImageDrawable((Drawable)itemData.get("icon"));
                if ( AppState.showPid && h.pid != -1 ) h.applicationName.setText((CharSequence)itemData.get("applicationName") + "(" + h.pid + ")");
                else h.applicationName.setText((CharSequence)itemData.get("applicationName"));
                h.packageName.setText((CharSequence)itemData.get("packageName"));
                if ( AppState.showVersion ) h.version.setText((CharSequence)itemData.get("version"));
                else h.version.setText("");
                h.sourceDir=(String)itemData.get("packageName");
                h.processName.setText((CharSequence)((HashMap)items.get(position)).get("mainProcess"));
                h.memoryUsage.setText((CharSequence)((HashMap)items.get(position)).get("mem"));
                h.cpuUsage.setText((CharSequence)((HashMap)items.get(position)).get("cpu"));

                convertView.setTag(h);
            }
            else {
                h=(AppViewHolder)convertView.getTag();
                h.pid = (Integer) ((HashMap)items.get(position)).get("pid");
                if ( AppState.showPid && h.pid != -1 ) h.applicationName.setText((CharSequence) ((HashMap) items.get(position)).get("applicationName") + "(" + h.pid + ")");
                else h.applicationName.setText((CharSequence)((HashMap)items.get(position)).get("applicationName"));
                h.packageName.setText((CharSequence)((HashMap)items.get(position)).get("packageName"));
                h.processName.setText((CharSequence)((HashMap)items.get(position)).get("mainProcess"));
                // The version is cleared when hidden so that a recycled row does not keep the text
                // from the row it showed before.
                if ( AppState.showVersion ) h.version.setText((CharSequence)((HashMap)items.get(position)).get("version"));
                else h.version.setText("");
                h.icon.setImageDrawable((Drawable)((HashMap)items.get(position)).get("icon"));
                h.sourceDir=(String)((HashMap)items.get(position)).get("packageName");
                h.memoryUsage.setText((CharSequence)((HashMap)items.get(position)).get("mem"));
                h.cpuUsage.setText((CharSequence)((HashMap)items.get(position)).get("cpu"));
            }
        } catch ( Exception e ) { return convertView; }
        try	{
            itemData=(HashMap)items.get(position);
            itemData.get("TABIndex");
        } catch ( Exception e ) { return convertView; }
        try {
            // New listeners are created on every bind. They get the adapter, so they can use its
            // context and the static stop helpers.
            convertView.setOnClickListener(new KillClickListener(this));
            convertView.setOnLongClickListener(new PackageLongClickListener(this));
        } catch ( Exception e ) { return convertView; }
        return convertView;
    }
}
