package com.bradevo.androidsystemmanager;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ServiceLoadTask extends AsyncTask {
    final ServicesFragment fragment;

    ServiceLoadTask(ServicesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    static PackageInfo findPackageInfo(String packageName) {
        for (PackageInfo pkg : (List<PackageInfo>) AppState.installedPackages) {
            if (pkg.packageName.equals(packageName)) {
                return pkg;
            }
        }
        return null;
    }

    private String collectRunningServices() {
        try {
            if (this.fragment.serviceItems == null) {
                this.fragment.serviceItems = new ArrayList();
            } else {
                this.fragment.serviceItems.clear();
            }
            if (AppState.installedPackages == null) {
                AppState.installedPackages = this.fragment.context.getPackageManager().getInstalledPackages(0);
            }
            this.fragment.runningServices = AppState.activityManager.getRunningServices(Integer.MAX_VALUE);
            if (AppState.memoryInfo == null) {
                AppState.memoryInfo = new ActivityManager.MemoryInfo();
            }
            AppState.activityManager.getMemoryInfo(AppState.memoryInfo);
            for (ActivityManager.RunningServiceInfo serviceInfo : (List<ActivityManager.RunningServiceInfo>) this.fragment.runningServices) {
                String processName = serviceInfo.process;
                String packageName = serviceInfo.service.getPackageName();
                if (AppState.hideMainProcess) {
                    if (packageName.equals(this.fragment.context.getApplicationInfo().packageName)) {
                        continue;
                    }
                }
                int idx = processName.indexOf(":");
                if (idx != -1) {
                    processName.substring(0, idx);
                }
                HashMap<String, Object> existing = findProcessEntry(packageName);
                if (existing != null) {
                    existing.put("packageName", existing.get("packageName") + "\n" + serviceInfo.service.getClassName());
                } else {
                    HashMap<String, Object> map = new HashMap();
                    PackageInfo pkgInfo = null;
                    try {
                        pkgInfo = findPackageInfo(packageName);
                    } catch (Exception e) {
                    }
                    if (pkgInfo != null) {
                        map.put("applicationName", pkgInfo.applicationInfo.loadLabel(this.fragment.context.getPackageManager()).toString());
                        map.put("packageName", serviceInfo.service.getClassName());
                        map.put("mainProcess", serviceInfo.service.getPackageName());
                        map.put("version", pkgInfo.versionName);
                        map.put("TABIndex", Integer.valueOf(1));
                        map.put("icon", pkgInfo.applicationInfo.loadIcon(this.fragment.context.getPackageManager()));
                        map.put("pid", -1);
                    } else {
                        map.put("applicationName", serviceInfo.process);
                        map.put("packageName", serviceInfo.service.getClassName());
                        map.put("mainProcess", serviceInfo.service.getPackageName());
                        map.put("TABIndex", Integer.valueOf(1));
                        map.put("pid", -1);
                    }
                    int pid = findPidForProcess(serviceInfo.service.getPackageName());
                    if (pid != -1) {
                        map.put("pid", Integer.valueOf(pid));
                        map.put("mem", ServicesFragment.formatMemory(map));
                    }
                    this.fragment.serviceItems.add(map);
                }
            }
            return null;
        } catch (Exception e2) {
            return null;
        }
    }

    private HashMap<String, Object> findProcessEntry(String packageName) {
        if (packageName != null) {
            for (HashMap<String, Object> item : (List<HashMap<String, Object>>) this.fragment.serviceItems) {
                if (item.get("mainProcess").toString().equals(packageName)) {
                    return item;
                }
            }
        }
        return null;
    }

    private int findPidForProcess(String processName) {
        if (processName == null) {
            return -1;
        }
        try {
            for (ActivityManager.RunningServiceInfo runningService : (List<ActivityManager.RunningServiceInfo>) this.fragment.runningServices) {
                if (processName.equals(runningService.process)) {
                    return runningService.pid;
                }
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        return collectRunningServices();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The fragment has left its activity (re-created or closed): its dialog went with it
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.progressDialog.dismiss();
        this.fragment.getActivity().runOnUiThread(new UpdateAdapterRunnable(this));
    }

    @Override
    protected final void onPreExecute() {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
        super.onPreExecute();
        this.fragment.progressDialog = new ProgressDialog(this.fragment.getActivity());
        this.fragment.progressDialog.setMessage(this.fragment.context.getResources().getString(R.string.loading));
        this.fragment.progressDialog.setIndeterminate(false);
        this.fragment.progressDialog.setCancelable(false);
        this.fragment.progressDialog.show();
    }
}
