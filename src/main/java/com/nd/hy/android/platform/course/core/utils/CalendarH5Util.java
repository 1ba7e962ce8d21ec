/*
 * Builds an HTML snippet that shows one course as a cover image, a title, and rows for price and
 * hours. HTML is a fixed template holding {{...}} placeholder tokens. getHtml swaps each token for
 * a value from a CalendarData. Text values are HTML-escaped first, and a built-in image is used
 * when the course has no image URL. The class keeps no state, and every member is static.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.text.TextUtils;

import com.nd.hy.android.platform.course.core.model.CalendarData;

/**
 * Holds only static constants and one pure method, so calls need no set-up and no particular
 * order.
 */
public class CalendarH5Util {

    /**
     * Placeholder tokens use double braces so they are unlikely to match ordinary markup. Each
     * token appears once in HTML. String.replace would substitute every occurrence anyway.
     */
    public static final String ICON_PRICE = "{{ICON_PRICE}}";
    // 替换图标
    public static final String ICON_HOURS = "{{ICON_HOURS}}";
    /**
     * COURSE_IMAGE, ICON_PRICE and ICON_HOURS sit inside double-quoted src attributes.
     * COURSE_TITLE, COURSE_PRICE and COURSE_HOURS sit as text inside div elements.
     */
    public static final String COURSE_IMAGE = "{{COURSE_IMAGE}}";
    public static final String COURSE_TITLE = "{{COURSE_TITLE}}";
    public static final String COURSE_PRICE = "{{COURSE_PRICE}}";
    public static final String COURSE_HOURS = "{{COURSE_HOURS}}";

    /**
     * The template's CSS positions each course-tip absolutely inside the relatively positioned
     * course-body. The title row keeps its default vertical position. The price row is offset to
     * 45px from the top and the hours row to 70px. Together they stack as three rows beside the
     * 200px-wide cover image. The title is clipped to a single line with an ellipsis.
     */
    public static final String HTML = "<style>\n"
                + ".cousre-header { line-height: 28px; height: 28px; font-size: 16px; margin: 5px 0; } \n"
                + ".course-title { font-size: 16px; display: inline-block; overflow:hidden; white-space:nowrap;text-overflow:ellipsis; width:100% }\n"
                + ".course-image { width: 200px; } \n"
                + ".price-image { width: 20px; height:20px;} \n"
                + ".course-body { position: relative; } \n"
                + ".course-tip { position: absolute; display: inline-block; margin: 0 15px 0 15px; width:calc(100% - 220px)} \n"
                + ".course-tip-price { font-size: 12px; display: inline-block; margin: 0 0 10px 0; vertical-align:middle; height:20px; line-height:20px }\n"
                + "</style>\n"
                + "<div style=\"margin: 20px 0 0 5px;\">\n"
                + " \n"
                + "  <div class=\"course-body\">\n"
                + "    \n"
                + "    <img class=\"course-image\" src=\""
                + COURSE_IMAGE
                + "\">\n"
                + "\t\n"
                + "\t<div class=\"course-tip\">\n"
                + "      <div class=\"course-title\">"
                + COURSE_TITLE
                + "</div>\n"
                + "    </div>\n"
                + "\t\n"
                + "    <div class=\"course-tip\" style=\"top:45px\">\n"
                + "      <img class=\"price-image\" src=\""
                + ICON_PRICE
                + "\">\n"
                + "      <div class=\"course-tip-price\">"
                + COURSE_PRICE
                + "</div>\n"
                + "    </div>\n"
                + "    <div class=\"course-tip\" style=\"top:70px\">\n"
                + "      <img class=\"price-image\" src=\""
                + ICON_HOURS
                + "\">\n"
                + "      <div class=\"course-tip-price\">"
                + COURSE_HOURS
                + "</div>\n"
                + "    </div>\n" + "  </div>\n" + "</div>";

    /**
     * Data URIs embed the icon images directly in the markup, so the snippet needs no network or
     * file access to show them.
     */
    public static final String ICON_HOURS_DRAWABLE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABGdBTUEAALGPC/xhBQAAACBjSFJNAAB6JgAAgIQAAPoAAACA6AAAdTAAAOpgAAA6mAAAF3CculE8AAAABmJLR0QAAAAAAAD5Q7t/AAAACXBIWXMAAAsSAAALEgHS3X78AAACxklEQVRIx62Wz0obYRTFf06C2aQaEsdNoY1enEUjA4I+gAxuRii4sFUfoF2WLop9hLpon6JaFSFSJIKL2L2CjFTwD19ipat2lAgVHEuSLiYJ4ySmpvSshnOHc7575977TRdtoJR6BMwB48ATQAd+A9+Bb8AXYEVEindpdLURfgc8AyK0RwVYAd6KyNlfDZRST4GPwAM6wy/ghYh8CpJaSPwVkP0HcYA4sKiUet0yA6XUc+BTOCvXddnf36dQKFAqlQBIJBIMDg5imiZ9fX1hoyowKyIrDYNazQ9qpwCgXC6Tz+c5PDxkbGwMESGZTAJwcXGBUoqdnR0Mw8CyLKLRaLhcGRE5qxss4ndLQ3xtbY3u7m5s2yYWi7Wsied5bG5ucn19zfT0NJHIrX5YFpHZLqXUY6AQ/B5bW1tcXV0xNTV1S/Dg4IBMJtNklM1micfjTExMBOkKMKgBM0Fx13U5Pj7Gtu0moY2NjZaZ2LbN0dERrusGaQ2Y0fCHqAHHcRgZGbmzLK0Qi8UYHR3FcZxwaFwDhoNMsVhkaGjo3uJ1iAjFYtNAD2vArT4rlUqkUqmODZLJZKONA9CjnQotLCw0nicnJxke9gtQLpfDXQRAFHCBh3UikUhwfn5Of39/08vz8/N3Gl9eXtLT0xOmf2r4A9bAwMAAJycnHZdIKUU6nQ7TXzUgH2RM02Rvbw/P8+4t7nkeu7u7mKYZDm1r+Ku2Umd0XccwDHK53L0NcrkchmGg63qQrgArmoicAqvBiGVZ3NzckM1m22bieR7r6+t4nodlWeHwqoicdrTsUqkU1Wq182VXM5kBlmixrh3HaazrSCRCb28v6XQa0zTDZQF/Xc+JyDJhsdqF84HQRdQBqsAbEXlfJ/73lflSRJaCZNNJReQz/n5aJtBdbVCpvZsJi7fMIJRN8LclA9TH+wd+U2zjd0vhLo0/dFEYV2uAn5MAAAAASUVORK5CYII=";
    public static final String ICON_PRICE_DRAWABLE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAIAAABvFaqvAAAC20lEQVQ4jbVVPU/jQBD1x64dex2SOA7QAJFCKICChoKSKg0df4BIiP/CL0hBTUlLT0UTCQmJJggUxaGIE69l5I3jje2cwiLLOOHukO5eY3s083b9duYtP5vNuAWEYeh5nu/7lNIoinieBx9QFAUhBCFcLMkShWFo2zYhZDE1AUKoXC4DAL4lIoRYlrV0j9n1eb5SqWiatoTIdV3btv9IkYau68VikQUE9vA876csHMdhjD3PY++A6TIcDtk3IeTh4aHf72OMCSFxHHMcp6qqruvr6+sHBwflcjnNNRwOc7kcAGD+a5ZlJcStVqtWq+3s7BiGoaqqIAiz2cz3fYxxt9ttt9vn5+dpaZj2a2trYDqdJiwcx72/v7++vrJtK4oCAIjjOCEKgmA8HmeICCHT6RRkTlqW5dPT016vhzGeTCaUUgihLMuFQqHRaNzd3S0VixACfN/PRCsf+JHqvu8DSmk6FMdxGIaZZmM6uq47Ho97vZ4gCIZhpBMopfzLy0s6dHl5qSjK1tYWExsAMBgMnp6e8vm8rutBEIii6DgOpfT4+Hh3dzcp/LIy06jZbJqm6TgOm5Xn5+dms5k59W63e3Nz84VIFMUoitJJ+Xw+yXBdt9PpXF9fV6vVQqEgSVIQBKPR6O3tLV0liqIgSdKiRumIYRhnZ2f1ej2Xy0VRJMvy/v7+xcVFulCSpLkzpA9ub2+v1WolGlFKbdt+fHzc3t6u1WqSJE0mE4zx/f19EARJ1bzjEEIY4yTUaDSOjo76/b5t24PBwPd9Vnx7e+u6LqVUluVisVitVtOuhBACEEKEULotV1ZWEo0opVdXV6qqnpyclEolCCGldDQadTodhFDCAiGcz1oYhqZpfmdDjuO0223TNJMdlUqlzc3Nw8NDTdN4nt/Y2PgcWmYjlmUtJfo9VldX2eh9+pGmaZlO+Rvoup4M8H+wWoZ/Y/5puvR1xHpXkqTvriOO434B7IyzPRXyEdkAAAAASUVORK5CYII=";

    /**
     * Used in place of the cover image URL when courseBGUrl is null or empty.
     */
    public static final String DEFAULT_COURSE_IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAcIAAAEsCAYAAABQVrO3AAAABGdBTUEAALGPC/xhBQAAACBjSFJNAAB6JgAAgIQAAPoAAACA6AAAdTAAAOpgAAA6mAAAF3CculE8AAAABmJLR0QAAAAAAAD5Q7t/AAAACXBIWXMAAAsSAAALEgHS3X78AAAxm0lEQVR42u2dW6wl2XnX/6tq3869T/dMd8/0zNhOz3hsYjIGO1E8FjEi2BgUwjVSkEUURQIZCT9giQeQ4AEiXngAESQQOJFM5CDlARSZyCTBDw4iIbId28GxPR6Px854uqfvl3Pbt6rFw9p1du3avO1Vu2quno3du0bVjrVmn3pFHnvNdNTQqIVMKxkfXIBKtLBZbMrVnH/nPsChQhIaRW9ofAwajpoyiHNBkyyd4e+DERQmrDEfVuuFsHaTJkkr0dUISEkNq4vAMMe00fRfkkyVDAzoCgrkEREkJqYeCqUmptJUmGDpPsjYcfDyGkFi7vtH+aMEmGHBWajTPqqYXryzvApS01lCeEkLK5e9r0EdRDnAwdcFRoMs6lLWC3r6KbRj3gImVICKmA8by7MvQl4PtNHxVJYu0ehTIkhFTFzWPA64gQwjKcek0fDUkjdrA+6gGHlCEhpGRmHnDrpOmjqI/xHPjeQ8DT3eqeNML/B1YSvVPv/ai2AAAAAElFTkSuQmCC";

    /**
     * Returns the template with all six placeholders filled in. The result is a fresh string, so
     * the template itself stays unchanged.
     */
    public static String getHtml(CalendarData calendarData) {
        // htmlEncode escapes characters such as <, & and double quotes. Because of this, a course
        // name like "A<B" shows as literal text rather than starting a tag. A URL containing a
        // quote cannot close the src attribute early. The data URI constants are inserted without
        // encoding because they are fixed values. TextUtils.isEmpty treats null and "" the same,
        // so either case falls back to DEFAULT_COURSE_IMAGE.
        return HTML.replace(COURSE_TITLE, TextUtils.htmlEncode(calendarData.courseName))
                .replace(COURSE_IMAGE, TextUtils.isEmpty(calendarData.courseBGUrl) ? DEFAULT_COURSE_IMAGE : TextUtils.htmlEncode(calendarData.courseBGUrl))
                .replace(ICON_PRICE, ICON_PRICE_DRAWABLE)
                .replace(ICON_HOURS, ICON_HOURS_DRAWABLE)
                .replace(COURSE_PRICE, TextUtils.htmlEncode(calendarData.coursePrice))
                .replace(COURSE_HOURS, TextUtils.htmlEncode(calendarData.courseHours));
    }
}
