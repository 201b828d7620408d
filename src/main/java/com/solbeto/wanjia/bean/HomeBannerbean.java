/*
 * Reply shape for the home banner: adverFiles entries, each a filePath and fileName string; the
 * list is null, not empty, when the reply omits it.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class HomeBannerbean {

    private List<AdverFilesBean> adverFiles;

    public List<AdverFilesBean> getAdverFiles() {
        return adverFiles;
    }

    public static class AdverFilesBean {

        private String filePath;
        private String fileName;

        public String getFilePath() {
            return filePath;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
