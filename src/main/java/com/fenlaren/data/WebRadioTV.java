/*
 * Plain data model for a playlist document with date, version, an informations block holding
 * playlist metadata and playback config, and an array of files, each with an id, duration and URL.
 * All values are kept as strings. The toString methods nest into one readable dump of the whole
 * structure.
 */
package com.fenlaren.data;

public class WebRadioTV {
	public String date;
	public String version;
	public Informations informations;
	/**
	 * Playable entries; their url fields are what a player would queue.
	 */
	public File[] files;

	public static class Informations {
		public Playlist playlist;
		public Config config;

		public static class Playlist {
			public String id;
			public String added;
			public String updated;
			public String name;
			public String title;
			public String description;

			@Override
			public String toString() {
				return "Playlist [id=" + id + ", added=" + added + ", updated=" + updated + ", name=" + name
						+ ", title=" + title + ", description=" + description + "]";
			}
		}

		public static class Config {
			public String mode;
			/**
			 * Timing values are stored as raw strings, with no parsing or units applied here.
			 */
			public String totalDuration;
			public String synchro;
			public String duration;
			public String start;
			public String end;

			@Override
			public String toString() {
				return "Config [mode=" + mode + ", totalDuration=" + totalDuration + ", synchro=" + synchro
						+ ", duration=" + duration + ", start=" + start + ", end=" + end + "]";
			}
		}

		@Override
		public String toString() {
			return "Informations [playlist=" + playlist + ", config=" + config + "]";
		}
	}

	public static class File {
		public String id;
		public String duration;
		public String url;

		@Override
		public String toString() {
			return "File [id=" + id + ", duration=" + duration + ", url=" + url + "]";
		}
	}

	@Override
	public String toString() {
		String filesStr = "files=[";
		// Entries are concatenated with no separator between them.
		for (File f : files) {
			filesStr += f;
		}
		// The double bracket closes both the files list and the outer WebRadioTV bracket opened in
		// the return line.
		filesStr += "]]";
		return "WebRadioTV [version=" + version + ", date=" + date + ", informations=" + informations + ", "
				+ filesStr;
	}
}
