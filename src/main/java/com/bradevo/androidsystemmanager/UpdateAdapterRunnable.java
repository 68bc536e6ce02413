package com.bradevo.androidsystemmanager;

final class UpdateAdapterRunnable implements Runnable {
    final ServiceLoadTask task;

    UpdateAdapterRunnable(ServiceLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.fragment.adapter = new ProcessListAdapter(this.task.fragment.getActivity(), this.task.fragment.serviceItems, new String[]{"icon", "applicationName", "packageName", "version"}, new int[]{R.id.packageIcon, R.id.applicationName, R.id.packageName, R.id.version});
        this.task.fragment.setListAdapter(this.task.fragment.adapter);
    }
}
