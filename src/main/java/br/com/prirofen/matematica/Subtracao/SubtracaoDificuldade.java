/*
 * Shows the subtraction level-selection screen. It has star images for nine levels (three each of
 * facil, medio and dificil) plus a five-star master row, and stars not yet earned are dimmed. Star
 * counts come from the shared "pre" preferences, the same file the level activities write to, such
 * as pontuacaoSubDificil3 from SubtracaoDificil3. Levels unlock in a chain: each needs at least
 * one star in the level before it, and the master level needs three or more stars in all nine. A
 * successful launch finishes this screen; a refused one shows a toast and leaves the screen open.
 */
package br.com.prirofen.matematica.Subtracao;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import br.com.prirofen.matematica.R;

public class SubtracaoDificuldade extends AppCompatActivity {

    /**
     * Stars are dimmed only during creation, so the display reflects the preferences as they were
     * when the screen was created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao_dificuldade);

        ImageView facil1 = findViewById(R.id.facil1);
        ImageView facil2 = findViewById(R.id.facil2);
        ImageView facil3 = findViewById(R.id.facil3);
        ImageView facil21 = findViewById(R.id.facil21);
        ImageView facil22 = findViewById(R.id.facil22);
        ImageView facil23 = findViewById(R.id.facil23);
        ImageView facil31 = findViewById(R.id.facil31);
        ImageView facil32 = findViewById(R.id.facil32);
        ImageView facil33 = findViewById(R.id.facil33);

        ImageView medio1 = findViewById(R.id.medio1);
        ImageView medio2 = findViewById(R.id.medio2);
        ImageView medio3 = findViewById(R.id.medio3);
        ImageView medio21 = findViewById(R.id.medio21);
        ImageView medio22 = findViewById(R.id.medio22);
        ImageView medio23 = findViewById(R.id.medio23);
        ImageView medio31 = findViewById(R.id.medio31);
        ImageView medio32 = findViewById(R.id.medio32);
        ImageView medio33 = findViewById(R.id.medio33);

        ImageView dificil1 = findViewById(R.id.dificil1);
        ImageView dificil2 = findViewById(R.id.dificil2);
        ImageView dificil3 = findViewById(R.id.dificil3);
        ImageView dificil21 = findViewById(R.id.dificil21);
        ImageView dificil22 = findViewById(R.id.dificil22);
        ImageView dificil23 = findViewById(R.id.dificil23);
        ImageView dificil31 = findViewById(R.id.dificil31);
        ImageView dificil32 = findViewById(R.id.dificil32);
        ImageView dificil33 = findViewById(R.id.dificil33);

        ImageView master1 = findViewById(R.id.master1);
        ImageView master2 = findViewById(R.id.master2);
        ImageView master3 = findViewById(R.id.master3);
        ImageView master4 = findViewById(R.id.master4);
        ImageView master5 = findViewById(R.id.master5);

        // Opacity applied to unearned stars; earned stars keep the opacity set in the layout.
        float alfa = 0.25f;

        // A missing key reads as 0, so before any level has been cleared every star is dimmed.
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsmedio = prefs.getInt("pontuacaoSub", 0);
        int starsmedio2 = prefs.getInt("pontuacaoSub2", 0);
        int starsmedio3 = prefs.getInt("pontuacaoSub3", 0);
        int starsfacil = prefs.getInt("pontuacaoSubFacil", 0);
        int starsfacil2 = prefs.getInt("pontuacaoSubFacil2", 0);
        int starsfacil3 = prefs.getInt("pontuacaoSubFacil3", 0);
        int starsdificil = prefs.getInt("pontuacaoSubDificil", 0);
        int starsdificil2 = prefs.getInt("pontuacaoSubDificil2", 0);
        int starsdificil3 = prefs.getInt("pontuacaoSubDificil3", 0);
        int starsmaster = prefs.getInt("pontuacaoSubMaster", 0);


        // Each level's three images fill from the first. With starsfacil = 1, facil3 and facil2
        // are dimmed (1 < 3 and 1 < 2) while facil1 stays bright; a count of 3 or more leaves all
        // three bright.
        if (starsfacil < 3) {
            facil3.setAlpha(alfa);
        }
        if (starsfacil < 2) {
            facil2.setAlpha(alfa);
        }
        if (starsfacil < 1) {
            facil1.setAlpha(alfa);
        }

        if (starsfacil2 < 3) {
            facil23.setAlpha(alfa);
        }
        if (starsfacil2 < 2) {
            facil22.setAlpha(alfa);
        }
        if (starsfacil2 < 1) {
            facil21.setAlpha(alfa);
        }

        if (starsfacil3 < 3) {
            facil33.setAlpha(alfa);
        }
        if (starsfacil3 < 2) {
            facil32.setAlpha(alfa);
        }
        if (starsfacil3 < 1) {
            facil31.setAlpha(alfa);
        }


        // The same rule applies to the medio levels, whose keys have no difficulty word:
        // pontuacaoSub, pontuacaoSub2 and pontuacaoSub3.
        if (starsmedio < 3) {
            medio3.setAlpha(alfa);
        }
        if (starsmedio < 2) {
            medio2.setAlpha(alfa);
        }
        if (starsmedio < 1) {
            medio1.setAlpha(alfa);
        }

        if (starsmedio2 < 3) {
            medio23.setAlpha(alfa);
        }
        if (starsmedio2 < 2) {
            medio22.setAlpha(alfa);
        }
        if (starsmedio2 < 1) {
            medio21.setAlpha(alfa);
        }

        if (starsmedio3 < 3) {
            medio33.setAlpha(alfa);
        }
        if (starsmedio3 < 2) {
            medio32.setAlpha(alfa);
        }
        if (starsmedio3 < 1) {
            medio31.setAlpha(alfa);
        }

        if (starsdificil < 3) {
            dificil3.setAlpha(alfa);
        }
        if (starsdificil < 2) {
            dificil2.setAlpha(alfa);
        }
        if (starsdificil < 1) {
            dificil1.setAlpha(alfa);
        }

        if (starsdificil2 < 3) {
            dificil23.setAlpha(alfa);
        }
        if (starsdificil2 < 2) {
            dificil22.setAlpha(alfa);
        }
        if (starsdificil2 < 1) {
            dificil21.setAlpha(alfa);
        }

        if (starsdificil3 < 3) {
            dificil33.setAlpha(alfa);
        }
        if (starsdificil3 < 2) {
            dificil32.setAlpha(alfa);
        }
        if (starsdificil3 < 1) {
            dificil31.setAlpha(alfa);
        }

        // The master row has five images, so it can show up to five stars; for example,
        // starsmaster = 3 dims only master4 and master5.
        if (starsmaster < 5) {
            master5.setAlpha(alfa);
        }
        if (starsmaster < 4) {
            master4.setAlpha(alfa);
        }
        if (starsmaster < 3) {
            master3.setAlpha(alfa);
        }
        if (starsmaster < 2) {
            master2.setAlpha(alfa);
        }
        if (starsmaster < 1) {
            master1.setAlpha(alfa);
        }
    }

    /**
     * The first level has no prerequisite and always opens.
     */
    public void facil1(View view) {
        Intent intent = new Intent(this, SubtracaoFacil.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the second facil level only after at least one star in the first; otherwise a toast
     * asks for a star and this screen stays open.
     */
    public void facil2(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoSubFacil", 0);
        if (starsfacil > 0) {
            Intent intent = new Intent(this, SubtracaoFacil2.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    public void facil3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoSubFacil2", 0);
        if (starsfacil > 0) {
            Intent intent = new Intent(this, SubtracaoFacil3.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The chain crosses difficulties: the first medio level needs a star in the last facil level,
     * pontuacaoSubFacil3.
     */
    public void medio1(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoSubFacil3", 0);
        if (starsfacil > 0) {
            Intent intent = new Intent(this, Subtracao.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The second medio level needs a star in the first, stored under pontuacaoSub.
     */
    public void medio2(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoSub", 0);
        if (starsfacil > 0) {
            Intent intent = new Intent(this, Subtracao2.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    public void medio3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoSub2", 0);
        if (starsfacil > 0) {
            Intent intent = new Intent(this, Subtracao3.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The first dificil level needs a star in the last medio level, pontuacaoSub3.
     */
    public void dificil1(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoSub3", 0);
        if (starsfacil > 0) {
            Intent intent = new Intent(this, SubtracaoDificil.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    public void dificil2(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoSubDificil", 0);
        if (starsfacil > 0) {
            Intent intent = new Intent(this, SubtracaoDificil2.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens SubtracaoDificil3 after a star in the second dificil level; stars earned there under
     * pontuacaoSubDificil3 count toward the master level.
     */
    public void dificil3(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsfacil = prefs.getInt("pontuacaoSubDificil2", 0);
        if (starsfacil > 0) {
            Intent intent = new Intent(this, SubtracaoDificil3.class);
            startActivity(intent);
            finish();
        } else {
            String ganharumaestrela = getString(R.string.ganharumaestrela);
            Toast.makeText(getBaseContext(), ganharumaestrela, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Unlocks the master level only when each of the nine level counts is above 2; a single level
     * with 2 stars keeps it locked. The master level's own count, pontuacaoSubMaster, is not part
     * of this check.
     */
    public void master(View view) {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int starsmedio = prefs.getInt("pontuacaoSub", 0);
        int starsmedio2 = prefs.getInt("pontuacaoSub2", 0);
        int starsmedio3 = prefs.getInt("pontuacaoSub3", 0);
        int starsfacil = prefs.getInt("pontuacaoSubFacil", 0);
        int starsfacil2 = prefs.getInt("pontuacaoSubFacil2", 0);
        int starsfacil3 = prefs.getInt("pontuacaoSubFacil3", 0);
        int starsdificil = prefs.getInt("pontuacaoSubDificil", 0);
        int starsdificil2 = prefs.getInt("pontuacaoSubDificil2", 0);
        int starsdificil3 = prefs.getInt("pontuacaoSubDificil3", 0);

        if (starsmedio > 2 && starsdificil > 2 && starsfacil > 2 &&
                starsmedio2 > 2 && starsdificil2 > 2 && starsfacil2 > 2 &&
                starsmedio3 > 2 && starsfacil3 > 2 && starsdificil3 > 2) {
            Intent intent = new Intent(this, SubtracaoMaster.class);
            startActivity(intent);
            finish();
        } else {
            // The refusal toast uses a different message from the single-star levels, since this
            // level needs three stars everywhere.
            String ganhar3estrela = getString(R.string.ganhar3estrela);
            Toast.makeText(getBaseContext(), ganhar3estrela, Toast.LENGTH_LONG).show();
        }

    }
}
