/*
 * Holds a list of film entries, each with an int id, a name, a thumbnail link string and a tube id
 * string. It has only getters and setters, with no checks.
 */
package com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer;

import java.util.List;

public class Film {

    /**
     * null until setListfilm is called; the getter returns the same list reference that was set.
     */
    private List<FilmBean> listfilm;

    public List<FilmBean> getListfilm() {
        return listfilm;
    }

    public void setListfilm(List<FilmBean> listfilm) {
        this.listfilm = listfilm;
    }

    /**
     * Static nested class, so entries can be created without a Film instance.
     */
    public static class FilmBean {

        private int idfilm;
        private String filmName;
        private String linkThumb;
        private String tubeId;

        public int getIdfilm() {
            return idfilm;
        }

        public void setIdfilm(int idfilm) {
            this.idfilm = idfilm;
        }

        public String getFilmName() {
            return filmName;
        }

        public void setFilmName(String filmName) {
            this.filmName = filmName;
        }

        public String getLinkThumb() {
            return linkThumb;
        }

        public void setLinkThumb(String linkThumb) {
            this.linkThumb = linkThumb;
        }

        public String getTubeId() {
            return tubeId;
        }

        public void setTubeId(String tubeId) {
            this.tubeId = tubeId;
        }
    }
}
