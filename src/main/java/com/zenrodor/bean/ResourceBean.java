/*
 * Data holder. Its nested DataBean carries the client download URL that UpdateDownloader fetches.
 */
package com.zenrodor.bean;

public class ResourceBean {

    public static class DataBean {
        /**
         * Read by UpdateDownloader.start as the GET URL for the APK.
         */
        private String clientDownUrl;

        public String getClientDownUrl() {
            return clientDownUrl;
        }

        public void setClientDownUrl(String clientDownUrl) {
            this.clientDownUrl = clientDownUrl;
        }
    }
}
