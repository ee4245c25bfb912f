/*
 * Part of the stand-in server: the pictures its data points at (category icons). GET /image/<name>.png gives a
 * small PNG of one solid colour made from the name, so each picture differs from the next.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

final class StandInImages {
    private StandInImages() {
    }

    static void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/image/".length());
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
