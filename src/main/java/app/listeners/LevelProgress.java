/*
 * Computes an achievement and level snapshot for a points total, stored in public fields by the
 * constructor. Nested mode takes the threshold at the caller's index; otherwise the thresholds are
 * scanned in order. Level counts whole thousands of points.
 */
package app.listeners;

public class LevelProgress {
    public int threshold, points, index, level;
    public boolean newAchievement, reached, levelIncreased;
    public String label, iconName;

    public LevelProgress(int points, int previousPoints, int step, String[] labels, String[] icons, int[] thresholds, boolean nested, int index) {
        this.points = points;
        this.index = index;
        // In nested mode thresholds[index] is taken as is, and newAchievement and reached are both
        // true exactly when previousPoints has reached it.
        if (nested) {
            this.threshold = thresholds[index];

            if (previousPoints >= this.threshold) {
                this.newAchievement = true;
                this.reached = true;
            } else {
                this.newAchievement = false;
                this.reached = false;
            }
        } else {
            int tempThreshold = 0;
            index = 0;
            int i = 0;

            // Pick the highest threshold below the current points; label and icon follow this local index
            while (i < thresholds.length && points > thresholds[i]) {
                // For thresholds {0, 100, 500} and 300 points, the loop stops at 500 with
                // tempThreshold 100 and index 1; points at or below thresholds[0] leave both at 0.
                tempThreshold = thresholds[i];
                index = i;
                ++i;
            }

            if (previousPoints == 0) {
                this.newAchievement = true;
                this.reached = true;
            }

            // E.g. previousPoints 120, step 50 and tempThreshold 100 give 70, which is below 100,
            // so the achievement counts as new.
            if (previousPoints - step < tempThreshold) {
                this.newAchievement = true;
            } else {
                this.newAchievement = false;
            }

            if (previousPoints >= tempThreshold) {
                this.reached = true;
            } else {
                this.reached = false;
            }
        }

        int tempLevel;
        if (points < 1000) {
            tempLevel = 1;
        } else {
            tempLevel = points / 1000;
        }

        // Floored to 1 like the current level, so 1000 points with step 50 gives previous level 1
        // and current level 1, which is not an increase.
        int previousLevel = Math.max(1, (points - step) / 1000);
        this.level = tempLevel;

        if (previousLevel == tempLevel) {
            this.levelIncreased = false;
        } else {
            this.levelIncreased = true;
        }

        this.label = labels[index];
        this.iconName = icons[index];
    }
}
