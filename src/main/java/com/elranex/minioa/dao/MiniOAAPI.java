/*
 * Fetches team data over HTTP: each public call turns its arguments into path segments, and get
 * parses the reply into one JSON object, or returns null when anything fails.
 */
package com.elranex.minioa.dao;

import com.elranex.minioa.dao.common.JSON;

import java.net.URL;
import java.util.Scanner;

public class MiniOAAPI {

	public static JSON Team_GetBbsDistribution(int teamID) {
		return get("Team_GetBbsDistribution/" + teamID);
	}

	public static JSON Team_GetStatusesByMonth(int teamID, int year, int month) {
		return get("Team_GetStatusesByMonth/" + teamID + "/" + year + "/" + month);
	}

	private static JSON get(String call) {
		// The base URL comes from the minioa.server system property, so tests can point requests
		// at their own server.
		try (Scanner scanner = new Scanner(new URL(System.getProperty("minioa.server",
				"http://127.0.0.1:8080/") + call).openStream(), "UTF-8")) {
			// The \\A delimiter makes next() return the whole body as one token; an empty body,
			// network error or bad JSON all end in null.
			return new JSON(scanner.useDelimiter("\\A").next());
		} catch (Exception e) {
			return null;
		}
	}
}
